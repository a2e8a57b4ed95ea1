/*
 * Builds a snapshot of the current realised round, posts it to the live-data endpoint, then marks
 * as sent whatever the server's response lists. A lifecycle observer starts two background jobs on
 * resume and cancels them on destroy: a loop that calls sendUpdate once a minute, and a collector
 * of newly added files. Building the snapshot fans out to several loaders in parallel on the IO
 * dispatcher. The time stamped onto sent records is captured before the snapshot is read.
 */
package com.velmenia.dev.appmobile.core.managers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.datadog.android.rum.RumErrorSource
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestManager
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.LiveDataUpdateDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toRoundRealisedDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.LiveDataResponseDto
import com.velmenia.dev.appmobile.data.repositories.core.ReportUnitRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.core.TaskContainerDefinitionRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.core.TaskRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.VehiclePositionRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.breakRealised.BreakRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.NewContainerRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.RotationHistoryRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.UploadFilesUseCase
import com.velmenia.dev.appmobile.utils.now
import com.velmenia.dev.appmobile.utils.monitoring.logError

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

import retrofit2.awaitResponse

@Singleton
class LiveUpdateManager @Inject constructor(
    private val coreApi: CoreApi,
    private val roundRealisedRepository: RoundRealisedRepository,
    internal val rotationHistoryRepository: RotationHistoryRepository,
    internal val routePartRealisedRepository: RoutePartRealisedRepository,
    internal val containerRealisedRepository: ContainerRealisedRepository,
    internal val newContainerRepository: NewContainerRepository,
    internal val newEventRepository: NewEventRepository,
    internal val vehiclePositionRepository: VehiclePositionRepository,
    internal val breakRealisedRepository: BreakRealisedRepository,
    internal val tasksRealisedRepository: TaskRealisedRepository,
    internal val reportUnitRealisedRepository: ReportUnitRealisedRepository,
    internal val taskContainerDefinitionRealisedRepository: TaskContainerDefinitionRealisedRepository,
    private val networkStateHolder: NetworkStateHolder,
    internal val imageFileRepository: ImageFileRepository,
    private val uploadFilesUseCase: UploadFilesUseCase,
    internal val deferredRequestManager: DeferredRequestManager
) : RealisationUpdateManager {
    /**
     * Each job is replaced, never stacked: the start methods cancel the previous job before
     * launching a new one, so repeated onResume calls leave one loop each.
     */
    private var liveUpdateJob: Job? = null
    private var uploadFilesJob: Job? = null

    /**
     * Only onResume and onDestroy act; onPause and onStop just defer to the defaults, so both jobs
     * keep running while the owner is paused or stopped.
     */
    override val observer: LifeCycleObserver = LifeCycleObserver()

    inner class LifeCycleObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            startLiveUpdateJob()
            startUploadFilesJob()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            liveUpdateJob?.cancel()
            uploadFilesJob?.cancel()
        }
    }

    /**
     * Returns false when offline or when no response body came back, and true when there is no
     * current round, since then there is nothing to send.
     */
    override suspend fun sendUpdate(): Boolean {
        if(!networkStateHolder.isConnected.value) { return false }
        // Taken before the snapshot is read, so the sent date is never later than the data it
        // marks.
        val sentDate = now()
        val liveUpdateRequestBody = getLiveUpdateRequestBody()
        if(liveUpdateRequestBody == null) return true
        val response = sendRequest(liveUpdateRequestBody)
        // A null response leaves every record unmarked, so the same data is gathered and sent
        // again on the next call.
        if(response == null) return false
        updateIsSent(response, sentDate)
        return true
    }

    /**
     * Each async loader runs as a child of withContext, so if one throws, its siblings are
     * cancelled and the exception propagates out of sendUpdate. The loaders are handed the manager
     * itself rather than single repositories.
     */
    private suspend fun getLiveUpdateRequestBody(): LiveUpdateRequestBody? = withContext(Dispatchers.IO) {
        // Only the first emission of the current-round flow is read; a null round ends the build
        // with no request.
        val roundsRealised = roundRealisedRepository.getCurrent().first() ?: return@withContext null
        val deferredVehiclePositions = async { androidVehiclePositions(this@LiveUpdateManager, roundsRealised) }
        val deferredContainerRealised = async { containersRealised(this@LiveUpdateManager, roundsRealised) }
        val deferredNewContainers = async { newContainers(this@LiveUpdateManager, roundsRealised) }
        val deferredRotationHistories = async { RotationHistoryDtoLoader(this@LiveUpdateManager, roundsRealised).load() }
        val deferredEventsCreated = async { eventsCreated(this@LiveUpdateManager, roundsRealised) }
        val deferredBreaksRealised = async { breaksRealised(this@LiveUpdateManager, roundsRealised) }
        val deferredPlaceCover = async { producingPlaceCovers(this@LiveUpdateManager) }
        val deferredStops = async { TaskRealisedDtoLoader(this@LiveUpdateManager, roundsRealised).load() }
        val deferredReportUnits = async { ReportUnitRealisedDtoLoader(this@LiveUpdateManager, roundsRealised).load() }
        val deferredTaskContainerDefinitions = async { TaskContainerDefinitionRealisedDtoLoader(this@LiveUpdateManager, roundsRealised).load() }
        val deferredRoutPartReality = async { RoutePartRealisedDtosLoader(this@LiveUpdateManager, roundsRealised).load() }
        // Awaited before the DTO is built because six of its fields come from this one result,
        // whose lists may themselves be null.
        val routePartRealisedDtos = deferredRoutPartReality.await()

        // Empty collections are sent as null
        val liveUpdate = LiveDataUpdateDto(
            selectedGeneratedRoundId = roundsRealised.idRound,
            selectedDriverId = roundsRealised.idDriver,
            selectedVehicleId = roundsRealised.idVehicle,
            selectedOperatorsId = roundsRealised.idOperators,
            roundRealisation = roundsRealised.toRoundRealisedDto(),
            positions = deferredVehiclePositions.await().takeIf { it.isNotEmpty() },
            segments = routePartRealisedDtos.segmentRealisedList?.takeIf { it.isNotEmpty() },
            producingPlaces = routePartRealisedDtos.producingPlaceRealisedList?.takeIf { it.isNotEmpty() },
            containerRealised = deferredContainerRealised.await().takeIf { it.isNotEmpty() },
            containerCreated = deferredNewContainers.await().takeIf { it.isNotEmpty() },
            rotationsHistory = deferredRotationHistories.await().takeIf { it.isNotEmpty() },
            eventsRealised = routePartRealisedDtos.eventRealisedList?.takeIf { it.isNotEmpty() },
            eventsCreated = deferredEventsCreated.await().takeIf { it.isNotEmpty() },
            lapsOutlet = routePartRealisedDtos.outletRealisedList?.takeIf { it.isNotEmpty() },
            poisRealised = routePartRealisedDtos.poiRealisedList?.takeIf { it.isNotEmpty() },
            interventionsRealised = routePartRealisedDtos.interventionRealisedList?.takeIf { it.isNotEmpty() },
            tasksRealised = deferredStops.await().takeIf { it.isNotEmpty() },
            reportUnitsRealised = deferredReportUnits.await().takeIf { it.isNotEmpty() },
            taskContainerDefinitionsRealised = deferredTaskContainerDefinitions.await().takeIf { it.isNotEmpty() },
            progressPercent = routePartRealisedRepository.getVisitedPercentageByIdRoundRealised(roundsRealised.id).first(),
            breaksRealised = deferredBreaksRealised.await().takeIf { it.isNotEmpty() },
            producingPlaceCovers = deferredPlaceCover.await().takeIf { it.isNotEmpty() }
        )
        LiveUpdateRequestBody(liveUpdate)
    }

    /**
     * Each non-empty list in the response goes to the repository that owns those records; null and
     * empty lists are skipped, so a partial response marks only what it names. Vehicle positions
     * and created containers are flagged without a date, and the rest get sentDate.
     */
    private suspend fun updateIsSent(response: LiveDataResponseDto, sentDate: Long) {
        response.androidVehiclePositions?.takeIf { it.isNotEmpty() }?.let {
            vehiclePositionRepository.updateManyIsSent(it)
        }

        // Three response lists feed one container-realised update. For example, realised [1, 2],
        // estimate null and created [3] give [1, 2, 3]. Concatenation keeps duplicates.
        val containerIds = (
            (response.containerRealised ?: emptyList()) +
            (response.containerEstimate ?: emptyList()) +
            (response.containerCreated ?: emptyList())
        )
        if (containerIds.isNotEmpty()) {
            containerRealisedRepository.updateManySentDateAndRemoveDeletedImages(containerIds, sentDate)
        }
        response.rotationHistory?.takeIf { it.isNotEmpty() }?.let {
            rotationHistoryRepository.updateManySentDate(it, sentDate)
        }
        response.eventsCreated?.takeIf { it.isNotEmpty() }?.let {
            newEventRepository.updateManyIsSent(it, true, sentDate)
        }
        // Created containers are marked twice: once above through the container-realised
        // repository, and again here in the new-container repository.
        response.containerCreated?.takeIf { it.isNotEmpty() }?.let { ids ->
            newContainerRepository.updateManyIsSent(ids)
        }
        response.tasksRealised?.takeIf { it.isNotEmpty() }?.let {
            tasksRealisedRepository.updateManySentAt(it, sentDate)
        }
        response.reportUnitsRealised?.takeIf { it.isNotEmpty() }?.let {
            reportUnitRealisedRepository.updateManySentAt(it, sentDate)
        }
        response.taskContainerDefinitionsRealised?.takeIf { it.isNotEmpty() }?.let {
            taskContainerDefinitionRealisedRepository.updateManySentAt(it, sentDate)
        }

        // All six route-part kinds share one repository, so their lists are joined and updated in
        // a single call.
        val routePartRealisedIds = (
            (response.producingPlacesRealised ?: emptyList()) +
            (response.segmentsRealised ?: emptyList()) +
            (response.outletsRealised ?: emptyList()) +
            (response.poisRealised ?: emptyList()) +
            (response.eventsRealised ?: emptyList()) +
            (response.interventionsRealised ?: emptyList())
        )
        if (routePartRealisedIds.isNotEmpty()) {
            routePartRealisedRepository.updateManySentDateAndRemoveDeletedImages(routePartRealisedIds, sentDate)
        }

        response.breakRealised?.takeIf { it.isNotEmpty() }?.let { ids ->
            breakRealisedRepository.updateManySentDate(ids, sentDate)
        }

        response.producingPlaceCover?.takeIf { it.isNotEmpty() }?.let {
            imageFileRepository.updateManySentDate(it, sentDate)
        }
    }


    /**
     * Retrofit's body() is null for a non-successful HTTP status, so both a failing status and an
     * IOException end in null. Only the IOException case is logged, with the request payload
     * attached.
     */
    private suspend fun sendRequest(requestBody: LiveUpdateRequestBody): LiveDataResponseDto? {
        return try {
            val response = coreApi.postLiveData(requestBody.data).awaitResponse()
            response.body()
        } catch (e: IOException) {
            logError(e, "LiveUpdateManager.sendRequest", RumErrorSource.NETWORK, mapOf("requestBody" to requestBody.data))
            null
        }
    }

    /**
     * Runs on a standalone IO scope that is not tied to the lifecycle owner, so only onDestroy or
     * the next restart cancels it.
     */
    private fun startLiveUpdateJob() {
        liveUpdateJob?.cancel()
        liveUpdateJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                // The delay comes before the send, so the first update goes out one period after
                // resume. Because the wait starts after the previous sendUpdate returns, sends are
                // spaced by the period plus the send time. The Boolean result is ignored, and a
                // failed attempt simply retries on the next tick.
                delay(LIVE_UPDATE_PERIOD)
                sendUpdate()
            }
        }
    }

    /**
     * Collection of the file flow runs until cancelled, with each emission handled by
     * UploadFilesCollector, which is given this manager.
     */
    private fun startUploadFilesJob() {
        uploadFilesJob?.cancel()
        uploadFilesJob = CoroutineScope(Dispatchers.IO).launch {
            uploadFilesUseCase.addedFiles.collect(UploadFilesCollector(this@LiveUpdateManager))
        }
    }

    /**
     * Private wrapper around the DTO; only data is posted, and data is also what gets logged on
     * failure.
     */
    private data class LiveUpdateRequestBody(
        val data: LiveDataUpdateDto
    )

    companion object {
        /**
         * Interval between the end of one live update and the start of the next.
         */
        private val LIVE_UPDATE_PERIOD = 1.minutes
    }
}
