package com.velmenia.dev.appmobile.presentation.splash

import android.Manifest
import android.os.Build

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager
import com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.shouldSkipHomeScreen
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.version.UpdateState
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.version.VersionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.version.getUpdateState
import com.velmenia.dev.appmobile.data.repositories.core.AuthRepository
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.ContainerDefinitionRepository
import com.velmenia.dev.appmobile.data.repositories.core.DepotRepository
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.core.EventCategoryRepository
import com.velmenia.dev.appmobile.data.repositories.core.EventDefinitionRepository
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.data.repositories.core.HomeActionButtonRepository
import com.velmenia.dev.appmobile.data.repositories.core.MapCommentRepository
import com.velmenia.dev.appmobile.data.repositories.core.OperatorRepository
import com.velmenia.dev.appmobile.data.repositories.core.OutletRepository
import com.velmenia.dev.appmobile.data.repositories.core.PackageUpdateRepository
import com.velmenia.dev.appmobile.data.repositories.core.PoiDefinitionRepository
import com.velmenia.dev.appmobile.data.repositories.core.PoiRepository
import com.velmenia.dev.appmobile.data.repositories.core.StreamRepository
import com.velmenia.dev.appmobile.data.repositories.core.TaskDefinitionRepository
import com.velmenia.dev.appmobile.data.repositories.deferredRequest.DeferredRequestRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask.*
import com.velmenia.dev.appmobile.presentation.splash.utils.error
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.errors.toUnicoError

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Drives the startup sequence. Each StartupTask emitted on task is dispatched in init. Handlers
 * then report through onTaskFinished, onTaskFailed or a signal flow, and the UI answers that
 * signal.
 */
@HiltViewModel
class SplashScreenViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val clientRepository: ClientRepository,
    private val realisationUpdateManager: RealisationUpdateManager,
    private val outletRepository: OutletRepository,
    private val depotRepository: DepotRepository,
    private val containerDefinitionRepository: ContainerDefinitionRepository,
    private val taskDefinitionRepository: TaskDefinitionRepository,
    private val streamRepository: StreamRepository,
    private val packageUpdateRepository: PackageUpdateRepository,
    private val deferredRequestRepository: DeferredRequestRepository,
    private val poiRepository: PoiRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val itineraryRepository: ItineraryRepository,
    private val eventDefinitionRepository: EventDefinitionRepository,
    private val poiDefinitionRepository: PoiDefinitionRepository,
    private val roundRepository: RoundRepository,
    private val imageFileRepository: ImageFileRepository,
    private val mapCommentRepository: MapCommentRepository,
    private val eventCategoryRepository: EventCategoryRepository,
    private val driverRepository: DriverRepository,
    private val operatorRepository: OperatorRepository,
    private val homeActionButtonRepository: HomeActionButtonRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val resources: Resources
) : ViewModel() {
    // Fine location, camera and media access are always requested. Notifications are added only
    // from API 33, where media access uses READ_MEDIA_IMAGES in place of READ_EXTERNAL_STORAGE.
    // listOfNotNull drops the null entry below API 33.
    val runtimePermissionsRequired = listOfNotNull(
        Manifest.permission.ACCESS_FINE_LOCATION,
        // also see checkBackgroundLocationPermissions()
        Manifest.permission.CAMERA,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else null,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES else // API >= 33
            Manifest.permission.READ_EXTERNAL_STORAGE // API < 33
    ).toTypedArray()

    /* Shared flows for view initialisation */
    internal val _task: MutableSharedFlow<StartupTask> = MutableSharedFlow()
    val task = _task.asSharedFlow()

    internal val _navigateForward = MutableSharedFlow<Unit>()
    val navigateForward = _navigateForward.asSharedFlow()

    // Replays the last version so that it can be read back from the replay cache
    private val _updateAvailable = MutableSharedFlow<VersionDto>(replay = 1)
    val updateAvailable = _updateAvailable.asSharedFlow()

    internal val _packageUpdateDownloadProgress = MutableSharedFlow<Int>()
    val packageUpdateDownloadProgress = _packageUpdateDownloadProgress.asSharedFlow()

    internal val _startUpdate = MutableSharedFlow<String>()
    val startUpdate = _startUpdate.asSharedFlow()

    // A null element means that there's no realisation to resume
    private val _resumeRealisation = MutableSharedFlow<String?>()
    val resumeRealisation = _resumeRealisation.asSharedFlow()

    private val _error = MutableSharedFlow<Pair<StartupTask, UnicoError?>>()
    val error = _error.asSharedFlow()

    // The task most recently reported through onTaskFailed
    @Volatile
    private var lastFailedTask: StartupTask? = null

    private val _packageUpdateError = MutableSharedFlow<UnicoError>()
    val packageUpdateError = _packageUpdateError.asSharedFlow()

    private val _checkPermissions = MutableSharedFlow<Unit>()
    val checkPermissions = _checkPermissions.asSharedFlow()

    private val _checkInternetConnectivity = MutableSharedFlow<Unit>()
    val checkInternetConnectivity = _checkInternetConnectivity.asSharedFlow()

    private val _checkGpsEnable = MutableSharedFlow<Unit>()
    val checkGpsEnable = _checkGpsEnable.asSharedFlow()

    private val _checkBrilabexResources = MutableSharedFlow<Unit>()
    val checkBrilabexResources = _checkBrilabexResources.asSharedFlow()

    private val _checkBackgroundLocationPermissions = MutableSharedFlow<Unit>()
    val checkBackgroundLocationPermissions = _checkBackgroundLocationPermissions.asSharedFlow()

    private val _checkExemptionFromBatteryOptimisation = MutableSharedFlow<Unit>()
    val checkExemptionFromBatteryOptimisation = _checkExemptionFromBatteryOptimisation.asSharedFlow()

    private val _checkPowerSavingMode = MutableSharedFlow<Unit>()
    val checkPowerSavingMode = _checkPowerSavingMode.asSharedFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The collector handles one task at a time on IO, so a long handler such as
            // getRemoteClientData delays the next task. _task keeps no replay, so a task emitted
            // while nothing collects is dropped.
            task.collect { task ->
                when(task) {
                    CLEAR_LOCAL_DATA -> clearDatabase()
                    GET_REMOTE_DATA -> getRemoteClientData()
                    CHECK_LAST_REALISATION -> checkLastRealisation()
                    CHECK_PERMISSIONS -> checkPermissions()
                    CHECK_INTERNET_CONNECTIVITY -> checkInternetConnectivity()
                    CHECK_GPS_CONNECTIVITY -> checkGpsEnable()
                    CHECK_BRILABEX_RESOURCES -> checkBrilabexResources()
                    CHECK_APP_UPDATES -> checkAppUpdate()
                    AUTHENTICATE -> authenticate()
                    CHECK_BACKGROUND_LOCATION_PERMISSION -> checkBackgroundLocationPermissions()
                    CHECK_EXEMPTION_FROM_BATTERY_OPTIMISATION -> checkExemptionFromBatteryOptimisation()
                    CHECK_POWER_SAVING_MODE -> checkPowerSavingMode()
                }
            }
        }
    }



    /* Launch functions */
    /**
     * Tells which task has been finished successfully
     * @param startupTask The task to finish
     * @return A Job
     */
    fun onTaskFinished(startupTask: StartupTask): Job {
        // This returns as soon as the coroutine is launched. Callers inside a handler do not wait
        // for onTaskFinishedAction.
        return viewModelScope.launch(Dispatchers.IO) {
            TaskFinishedAction(startupTask = startupTask, viewModel = this@SplashScreenViewModel)(this)
        }
    }

    /**
     * Launch the given task
     * @param task The task to launch
     * @return A Job
     */
    fun retryTask(task: StartupTask): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // The emitted task reaches the collector in init, which runs its handler again.
            _task.emit(task)
        }
    }

    fun onTaskFailed(startupTask: StartupTask, error: UnicoError? = null): Job {
        lastFailedTask = startupTask
        return viewModelScope.launch(Dispatchers.IO) {
            // Falls back to the task's default error
            _error.emit(Pair(startupTask, error ?: startupTask.error()))
        }
    }

    /**
     * Checks if last realisation exists
     */
    @VisibleForTesting
    internal suspend fun checkLastRealisation() {
        // The update is sent before the closed check runs.
        realisationUpdateManager.sendUpdate()
        if (roundRealisedRepository.isLastRoundRealisedClosed()) {
            // No realisation to resume
            onTaskFinished(CHECK_LAST_REALISATION)
        } else {
            // The selected round's label is emitted, or a fallback string when no round is
            // selected. A null here would mean "nothing to resume".
            _resumeRealisation.emit(
                roundRepository.getSelected().first()?.label
                    ?: resources.getString(R.string.no_round_navigation)
            )
            // Here, onTaskFinished() is called once the user has answered the dialog
        }
    }

    /**
     * Deletes local data
     */
    @VisibleForTesting
    internal suspend fun clearDatabase() {
        // Deletions run in this order and stop at the first exception. Tables deleted before it
        // stay empty while the task is reported as failed.
        try {
            driverRepository.deleteAll()
            operatorRepository.deleteAll()
            roundRealisedRepository.deleteAll()
            poiRepository.deleteAll()
            itineraryRepository.deleteAll()
            imageFileRepository.deleteAll()
            deferredRequestRepository.deleteAll()
            onTaskFinished(CLEAR_LOCAL_DATA)
        } catch (throwable: Throwable) {
            onTaskFailed(CLEAR_LOCAL_DATA, throwable.toUnicoError())
        }
    }

    /**
     * Fetches data from remote
     */
    @VisibleForTesting
    internal suspend fun getRemoteClientData(): Job {
        // This scope is separate from viewModelScope and has a plain Job, so one failing fetch
        // cancels the other fetches still running. awaitAll rethrows that first failure, or the
        // cancellation of another fetch, whose cause is that failure. Fetches that already
        // finished keep whatever they stored.
        val scope = CoroutineScope(Dispatchers.IO)
        try {
            listOf(
                scope.async { outletRepository.getFromRemote().getOrThrow() },
                scope.async { depotRepository.getFromRemote().getOrThrow() },
                scope.async {
                    // Categories and definitions share one async so that definitions are fetched
                    // only after categories succeed. Every other repository is fetched
                    // concurrently.
                    eventCategoryRepository.getFromRemote().getOrThrow()
                    eventDefinitionRepository.getFromRemote().getOrThrow()
                },
                scope.async { containerDefinitionRepository.getFromRemote().getOrThrow() },
                scope.async { taskDefinitionRepository.getFromRemote().getOrThrow() },
                scope.async { streamRepository.getFromRemote().getOrThrow() },
                scope.async { clientRepository.getFromRemote().getOrThrow() },
                scope.async { poiDefinitionRepository.getFromRemote().getOrThrow() },
                scope.async { mapCommentRepository.getFromRemote().getOrThrow() },
                scope.async { driverRepository.getFromRemote().getOrThrow() },
                scope.async { operatorRepository.getFromRemote().getOrThrow() }
            ).awaitAll()
        } catch (throwable: Throwable) {
            // Any single fetch failure fails the whole GET_REMOTE_DATA task.
            val failure = if (throwable is CancellationException) throwable.cause ?: throw throwable else throwable
            return onTaskFailed(GET_REMOTE_DATA, failure.toUnicoError())
        }

        // onTaskFinished only launches a coroutine, so this catch sees failures to launch, not
        // failures inside onTaskFinishedAction.
        return try {
            onTaskFinished(GET_REMOTE_DATA)
        } catch (throwable: Throwable) {
            onTaskFailed(GET_REMOTE_DATA, throwable.toUnicoError())
        }
    }

    /**
     * Authentication
     */
    @VisibleForTesting
    internal suspend fun authenticate() {
        authRepository.getRemoteToken().onSuccess {
            onTaskFinished(AUTHENTICATE)
        }.onFailure { throwable ->
            onTaskFailed(AUTHENTICATE, throwable.toUnicoError())
        }
    }

    /**
     * Checks if a new version is available
     */
    @VisibleForTesting
    internal suspend fun checkAppUpdate() {
        packageUpdateRepository.getClientVersion().onSuccess { version ->
            when (version.getUpdateState()) {
                // Only NO_UPDATE ends the task here. Any other state waits until
                // onValidateUpdateClick or a dismissal ends it through onUpdateError.
                UpdateState.NO_UPDATE -> onTaskFinished(CHECK_APP_UPDATES)
                else -> _updateAvailable.emit(version) // wait for user action
            }
        }.onFailure { throwable ->
            onTaskFailed(CHECK_APP_UPDATES, throwable.toUnicoError())
        }
    }

    // This holds only the latest download job. A second click replaces the reference, and
    // onUpdateError cancels only that latest job.
    private var apkDownloadJob: Job? = null

    /**
     * Called when the user clicks on the "Update" button after launching an update check
     * Downloads the latest update and installs it
     * @param pathname The download destination
     * @param isApkValid True if a valid apk is present at pathname, false else
     */
    fun onValidateUpdateClick(pathname: String, isApkValid: Boolean) {
        apkDownloadJob = viewModelScope.launch(Dispatchers.IO) {
            // Without a cached version there is no url to download from, so the click does
            // nothing.
            val version = _updateAvailable.replayCache.lastOrNull() ?: return@launch
            try {
                if (isApkValid) {
                    // An APK already valid at pathname skips the download. Progress jumps to 100
                    // and the install starts at once.
                    _packageUpdateDownloadProgress.emit(100)
                    _startUpdate.emit(pathname)
                } else {
                    packageUpdateRepository.downloadFile(
                        url = version.url, localPath = pathname
                    )
                        .onEach(PackageUpdateProgressAction(viewModel = this@SplashScreenViewModel)::invoke)
                        .onCompletion(
                            UpdateStartErrorHandler(
                                viewModel = this@SplashScreenViewModel,
                                pathname = pathname
                            )::invoke
                        )
                        .collect()
                }
            } catch (throwable: Throwable) {
                _packageUpdateError.emit(throwable.toUnicoError())
            }
        }
    }

    /**
     * Cancels the update phase. Usually called when the user dismisses the dialog to not download the update
     */
    fun onUpdateDialogDismissed(error: UnicoError?) = onUpdateError(error = error)

    /**
     * Cancels the update phase. Usually called when the user taps the "Cancel" button when the update is downloading
     */
    fun onUpdateCanceled() = onUpdateError()

    /**
     * Called when the user doesn't want to download or finish downloading the update
     * If the update *is required*, it will be considered as failed
     * @param error The error. If null, StartupTask.CHECK_APP_UPDATES is considered finished (or failed if the update *is required*)
     */
    private fun onUpdateError(error: UnicoError? = null): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Cancel apk download
            apkDownloadJob?.run { if (isActive) cancel() }

            // Error report
            val updateVersion = _updateAvailable.replayCache.lastOrNull() ?: return@launch
            // Enum constants are process-wide, so this required flag stays set for later reads of
            // CHECK_APP_UPDATES until it is set again.
            CHECK_APP_UPDATES.setRequired(updateVersion.getUpdateState() == UpdateState.UPDATE_REQUIRED)
            if (updateVersion.getUpdateState() == UpdateState.UPDATE_REQUIRED)
                // A required update always fails the task, even when the user dismissed without an
                // error. Only the message changes, depending on whether an error was given.
                onTaskFailed(
                    CHECK_APP_UPDATES,
                    UnicoError(
                        999,
                        if (error != null) R.string.error_update_is_required_please_install_it
                        else R.string.update_is_required_please_install_it
                    )
                )
            else if (error != null)
                onTaskFailed(CHECK_APP_UPDATES, error)
            else
                onTaskFinished(CHECK_APP_UPDATES)
        }
    }

    /**
     * Warns that the task is ongoing
     * @param task The task
     * @return A Job
     */
    internal fun onTaskStarted(task: StartupTask): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            TaskStartedAction(task = task, viewModel = this@SplashScreenViewModel)(this)
        }
    }

    /**
     * Launches the check of runtime permissions
     */
    internal suspend fun checkPermissions() {
        // These signal flows keep no replay, so the signal is lost unless the UI is collecting at
        // the moment of emission.
        _checkPermissions.emit(Unit)
    }

    /**
     * Launches the check of internet connectivity
     */
    internal suspend fun checkInternetConnectivity() {
        _checkInternetConnectivity.emit(Unit)
    }

    /**
     * Launches the check that the GPS is enabled
     */
    internal suspend fun checkGpsEnable() {
        _checkGpsEnable.emit(Unit)
    }

    /**
     * Launches the check of Brilabex resources
     */
    internal suspend fun checkBrilabexResources() {
        _checkBrilabexResources.emit(Unit)
    }

    /**
     * Launches the check of background location permission
     */
    internal suspend fun checkBackgroundLocationPermissions() {
        _checkBackgroundLocationPermissions.emit(Unit)
    }

    /**
     * Launches the check of exemption from battery optimisation
     */
    internal suspend fun checkExemptionFromBatteryOptimisation() {
        _checkExemptionFromBatteryOptimisation.emit(Unit)
    }

    /**
     * Launches the check of power saving mode
     */
    internal suspend fun checkPowerSavingMode() {
        _checkPowerSavingMode.emit(Unit)
    }

    /**
     * The user has dismissed the Error dialog
     */
    fun onDismissErrorDialog() = viewModelScope.launch(Dispatchers.IO) {
        // The last failed task is paired with a null error to clear it.
        val failedTask = lastFailedTask ?: return@launch
        _error.emit(Pair(first = failedTask, second = null))
    }

    /**
     * The user has dismissed the ResumeRealisation dialog
     */
    fun onDismissResumeRealisationDialog(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Emitting null first means there is no realisation to resume, before the task is
            // marked finished.
            _resumeRealisation.emit(null)
            onTaskFinished(CHECK_LAST_REALISATION)
        }
    }

    suspend fun shouldSkipHomeScreen(): Boolean {
        // first() reads only the current list from the repository flow, not later changes.
        return homeActionButtonRepository.getAll().first().shouldSkipHomeScreen
    }
}
