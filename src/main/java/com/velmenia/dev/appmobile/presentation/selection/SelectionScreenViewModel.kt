/*
 * Drives a step-by-step selection screen that moves through TEAMMATES, ROUND and VEHICLE, and
 * exposes the repositories' selected driver, operators, round and vehicle as flows for the UI.
 * navigateForward and navigateBackward change the current step, which is held in a state flow.
 * One-shot events (leave the screen, open check-in, start navigation, check-in error) go out
 * through shared flows. Leaving the ROUND step creates an empty realised round for the chosen
 * round, then either fetches the check-in form or preselects the round's vehicle, depending on the
 * skipVehicleSelection flag. The check-in answer decides between starting navigation and opening
 * the check-in screen.
 */
package com.velmenia.dev.appmobile.presentation.selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager
import com.velmenia.dev.appmobile.data.repositories.core.CheckInFormRepository
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.data.repositories.core.OperatorRepository
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.CreateEmptyRoundRealisedUseCase
import com.velmenia.dev.appmobile.presentation.selection.Selection.ROUND
import com.velmenia.dev.appmobile.presentation.selection.Selection.TEAMMATES
import com.velmenia.dev.appmobile.presentation.selection.Selection.VEHICLE
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.errors.toUnicoError
import com.velmenia.dev.appmobile.utils.extensions.orderByInsertion
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SelectionScreenViewModel @Inject constructor(
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val driverRepository: DriverRepository,
    private val operatorRepository: OperatorRepository,
    private val roundRepository: RoundRepository,
    private val vehicleRepository: VehicleRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val checkInFormRepository: CheckInFormRepository,
    private val createEmptyRoundRealisedUseCase: CreateEmptyRoundRealisedUseCase,
    private val realisationUpdateManager: RealisationUpdateManager,
) : ViewModel() {

    val selectedDriver = driverRepository.getSelected()

    /**
     * Null emissions are dropped before orderByInsertion, so collectors only see non-null operator
     * lists.
     */
    val selectedOperators = operatorRepository.getAllSelected()
        .filterNotNull()
        .orderByInsertion()

    val selectedRound = roundRepository.getSelectedWithStream()

    val selectedVehicle = vehicleRepository.getSelected()

    /**
     * These shared flows have no replay, so an event emitted while nothing collects is not
     * delivered later.
     */
    private val _popBackStack = MutableSharedFlow<Unit>()
    val popBackStack = _popBackStack.asSharedFlow()

    private val _navigateToCheckInScreen = MutableSharedFlow<Unit>()
    val navigateToCheckInScreen = _navigateToCheckInScreen.asSharedFlow()

    private val _startNavigation = MutableSharedFlow<Unit>()
    val startNavigation = _startNavigation.asSharedFlow()

    /**
     * Every new instance starts at the first step.
     */
    private val _currentSelection = MutableStateFlow(TEAMMATES)

    val currentSelection = _currentSelection.asStateFlow()

    /**
     * Shared eagerly with an initial false, so the vehicle step is not skipped until a
     * feature-flag value arrives.
     */
    private val skipVehicleSelection = featureFlagsRepository.featureFlags
        .map { it.skipVehicleSelection }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _isLoadingForwardScreen = MutableStateFlow(false)

    val isLoadingForwardScreen = _isLoadingForwardScreen.asStateFlow()

    /**
     * Nullable so that emitting null can tell the UI to close the error dialog, which is what
     * dismissCheckInErrorDialog does.
     */
    private val _requestCheckInError = MutableSharedFlow<UnicoError?>()

    val requestCheckInError = _requestCheckInError.asSharedFlow()

    init {
        // Start from a clean state: drop realised rounds and the previously selected round
        viewModelScope.launch(Dispatchers.IO) {
            // The two clean-up jobs are separate child coroutines, so they run concurrently in no
            // fixed order.
            launch {
                roundRealisedRepository.deleteAll()
            }
            launch {
                roundRepository.clearSelected()
            }
        }
    }

    fun updateCurrentSelection(selection: Selection) {
        _currentSelection.update { selection }
    }

    /**
     * TEAMMATES leaves the screen, and each later step falls back one step.
     */
    fun navigateBackward() = viewModelScope.launch {
        when (currentSelection.value) {
            TEAMMATES -> _popBackStack.emit(Unit)
            ROUND -> updateCurrentSelection(TEAMMATES)
            VEHICLE -> updateCurrentSelection(ROUND)
        }
    }

    fun navigateForward() = viewModelScope.launch {
        // Ignores repeated taps: a call made while another is in progress returns at once, and the
        // flag is cleared after the when.
        if(isLoadingForwardScreen.value) return@launch
        _isLoadingForwardScreen.update { true }
        when (currentSelection.value) {
            TEAMMATES -> updateCurrentSelection(ROUND)
            ROUND -> {
                // Takes one snapshot of the selected round. If no round is selected, the use case
                // receives null ids.
                val selectedRoundUi = selectedRound.first()
                createEmptyRoundRealisedUseCase(selectedRoundUi?.meta?.idItinerary, selectedRoundUi?.meta?.id)
                if (skipVehicleSelection.value) {
                    // On failure, getCheckIn emits an error and returns null, so neither
                    // navigation event fires. True opens the check-in screen, and false starts
                    // navigation directly.
                    getCheckIn()?.let { checkInForm ->
                        if (!checkInForm) {
                            startNavigation()
                        } else {
                            _navigateToCheckInScreen.emit(Unit)
                        }
                    }
                } else {
                    // Preselects the vehicle named by the planned round, if there is one, before
                    // showing the vehicle step.
                    roundRepository.getSelected().firstOrNull()?.idVehicle?.let {
                        vehicleRepository.setSelected(it)
                    }
                    updateCurrentSelection(VEHICLE)
                }
            }

            VEHICLE -> {
                getCheckIn()?.let { checkInForm ->
                    if (!checkInForm) {
                        startNavigation()
                    } else {
                        _navigateToCheckInScreen.emit(Unit)
                    }
                }
            }
        }
        _isLoadingForwardScreen.update { false }
    }

    /**
     * Runs in its own coroutine, so navigateForward clears its loading flag without waiting for
     * this to finish. The start event is emitted before the realisation update is sent.
     */
    private fun startNavigation() = viewModelScope.launch(Dispatchers.IO) {
        _startNavigation.emit(Unit)
        realisationUpdateManager.sendUpdate()
    }

    /**
     * Converts the remote Result into a Boolean, or into null on failure after publishing a
     * UnicoError with the can't-get-check-in-form message.
     */
    suspend fun getCheckIn(): Boolean? {
        val result = checkInFormRepository.getFromRemote()

        result.onFailure {
            _requestCheckInError.emit(it.toUnicoError(R.string.cant_get_check_in_form))
        }

        return result.getOrNull()
    }

    fun dismissCheckInErrorDialog() = viewModelScope.launch {
        _requestCheckInError.emit(null)
    }

    /**
     * Uses a new scope that is not tied to viewModelScope, so the clears keep running after the
     * ViewModel is cleared. They run in order: driver, operators, round, then vehicle.
     */
    fun clearSelections() = CoroutineScope(Dispatchers.IO).launch {
        driverRepository.clearSelected()
        operatorRepository.clearSelected()
        roundRepository.clearSelected()
        vehicleRepository.clearSelected()
    }

}
