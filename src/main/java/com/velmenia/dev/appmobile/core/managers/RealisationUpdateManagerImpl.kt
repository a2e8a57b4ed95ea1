/*
 * Builds a snapshot of the current realised round from many repositories, posts it to the
 * realisation-update endpoint, and marks whatever the server acknowledges as sent. sendUpdate
 * checks connectivity, records a send time, assembles the body concurrently on the IO dispatcher,
 * sends it, and on success hands the response lists to updateIsSent. The nested lifecycle observer
 * drives the timing. On resume it starts a one-minute sending loop and a collector of added files.
 * On destroy it cancels both. The two job references are the only mutable state, and each resume
 * replaces them.
 */
package com.velmenia.dev.appmobile.core.managers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.datadog.android.rum.RumErrorSource
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestManager
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.RealisationUpdateDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.RealisationUpdateResponseDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toRoundRealisationDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.loadReportUnitRealisedDtos
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.loadRotationHistoryDtos
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.loadRoutePartRealisedDtos
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.loadTaskContainerDefinitionRealisedDtos
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.loadTaskRealisedDtos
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

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * One instance per injection graph, so the two job fields are shared by every caller. The internal
 * repositories and deferredRequestManager can be reached from other code in the module that holds
 * this instance, such as the collector built in startUploadFilesJob.
 */
@Singleton
class RealisationUpdateManagerImpl @Inject constructor(
    private val coreApiV2: CoreApiV2,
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
    internal val imageFileRepository: ImageFileRepository,
    private val networkStateHolder: NetworkStateHolder,
    private val uploadFilesUseCase: UploadFilesUseCase,
    internal val deferredRequestManager: DeferredRequestManager,
) : RealisationUpdateManager {

    companion object {
        /**
         * The loop delays before each send, so the first periodic update goes out one minute after
         * onResume, not immediately.
         */
        private val UPDATE_PERIOD = 1.toDuration(DurationUnit.MINUTES)
    }

    /**
     * Nothing runs until this observer is added to a lifecycle and receives onResume.
     */
    override val observer: LifeCycleObserver = LifeCycleObserver()

    /**
     * Kept so a later onResume can cancel the running loop before starting another, which avoids
     * two loops sending in parallel.
     */
    private var realisationUpdateJob: Job? = null
    private var uploadFilesJob: Job? = null

    /**
     * Returns false when offline or when the request fails. Returns true on success, and also when
     * there is no current round, because then there is nothing to send.
     */
    override suspend fun sendUpdate(): Boolean {
        if (networkStateHolder.isConnected.value.not()) return false

        // Captured before the body is gathered, so the sent date stored on acknowledged rows is
        // never later than the moment their data was read.
        val sentDate = now()
        val requestBody = getRealisationUpdateBody() ?: return true

        val result = sendRequest(requestBody)

        // getOrThrow cannot throw here because isSuccess was just checked. Records are marked only
        // after the server answers successfully.
        if (result.isSuccess) updateIsSent(result.getOrThrow(), sentDate)

        return result.isSuccess
    }

    /**
     * Returns null when no round is current. The queries run as async children of this withContext
     * scope: if one throws, its siblings are cancelled and the exception leaves sendUpdate.
     * progressPercent is read sequentially while the DTO is constructed, not in parallel.
     */
    private suspend fun getRealisationUpdateBody(): RealisationUpdateDto? = withContext(Dispatchers.IO) {
        val currentRoundRealised = roundRealisedRepository.getCurrent().first() ?: return@withContext null

        // The explicit receiver makes each call resolve to the class-level function whose name
        // matches the local value being declared.
        val androidVehiclePositions = async { this@RealisationUpdateManagerImpl.androidVehiclePositions(currentRoundRealised) }
        val containersRealised = async { this@RealisationUpdateManagerImpl.containersRealised(currentRoundRealised) }
        val newContainers = async { this@RealisationUpdateManagerImpl.newContainers(currentRoundRealised) }
        val rotationHistories = async { loadRotationHistoryDtos(currentRoundRealised) }
        val eventsCreated = async { this@RealisationUpdateManagerImpl.eventsCreated(currentRoundRealised) }
        val breaksRealised = async { this@RealisationUpdateManagerImpl.breaksRealised(currentRoundRealised) }
        val producingPlaceCovers = async { this@RealisationUpdateManagerImpl.producingPlaceCovers() }
        val taskRealised = async { loadTaskRealisedDtos(currentRoundRealised) }
        val reportUnitRealised = async { loadReportUnitRealisedDtos(currentRoundRealised) }
        val taskContainerDefinitionsRealised = async { loadTaskContainerDefinitionRealisedDtos(currentRoundRealised) }
        // Awaited at once because this single result feeds six properties. Each of its lists is
        // nullable, hence the safe calls below.
        val routePartRealisedDtos = async { loadRoutePartRealisedDtos(currentRoundRealised) }.await()

        // Empty lists are sent as null
        val requestBody = RealisationUpdateDto(
            selectedGeneratedRoundId = currentRoundRealised.idRound,
            selectedDriverId = currentRoundRealised.idDriver,
            selectedOperatorsId = currentRoundRealised.idOperators,
            selectedVehicleId = currentRoundRealised.idVehicle,
            roundRealisation = currentRoundRealised.toRoundRealisationDto(),
            positions = androidVehiclePositions.await().takeIf { it.isNotEmpty() },
            segments = routePartRealisedDtos.segmentRealisedList?.takeIf { it.isNotEmpty() },
            producingPlaces = routePartRealisedDtos.producingPlaceRealisedList?.takeIf { it.isNotEmpty() },
            containerRealised = containersRealised.await().takeIf { it.isNotEmpty() },
            containerCreated = newContainers.await().takeIf { it.isNotEmpty() },
            rotationsHistory = rotationHistories.await().takeIf { it.isNotEmpty() },
            eventsRealised = routePartRealisedDtos.eventRealisedList?.takeIf { it.isNotEmpty() },
            eventsCreated = eventsCreated.await().takeIf { it.isNotEmpty() },
            outletsRealised = routePartRealisedDtos.outletRealisedList?.takeIf { it.isNotEmpty() },
            poisRealised = routePartRealisedDtos.poiRealisedList?.takeIf { it.isNotEmpty() },
            interventionsRealised = routePartRealisedDtos.interventionRealisedList?.takeIf { it.isNotEmpty() },
            tasksRealised = taskRealised.await().takeIf { it.isNotEmpty() },
            taskContainerDefinitionsRealised = taskContainerDefinitionsRealised.await().takeIf { it.isNotEmpty() },
            reportUnitsRealised = reportUnitRealised.await().takeIf { it.isNotEmpty() },
            progressPercent = routePartRealisedRepository.getVisitedPercentageByIdRoundRealised(currentRoundRealised.id).first(),
            breaksRealised = breaksRealised.await().takeIf { it.isNotEmpty() },
            producingPlaceCovers = producingPlaceCovers.await().takeIf { it.isNotEmpty() },
        )
        return@withContext requestBody
    }

    /**
     * Marks local rows as sent using the lists returned by the server, in a fixed sequential
     * order. A null or empty list skips its repository call entirely. For example, a response with
     * only rotationHistory filled triggers just one update.
     */
    private suspend fun updateIsSent(realisationUpdateResponseDto: RealisationUpdateResponseDto, sentDate: Long) {
        realisationUpdateResponseDto.androidVehiclePositions
            .takeIf { it.isNullOrEmpty().not() }
            ?.let { vehiclePositionRepository.updateManyIsSent(it) }

        (realisationUpdateResponseDto.containerRealised.orEmpty() +
                realisationUpdateResponseDto.containerEstimate.orEmpty() +
                realisationUpdateResponseDto.containerCreated.orEmpty())
            .takeIf { it.isNotEmpty() }
            ?.let { containerRealisedRepository.updateManySentDateAndRemoveDeletedImages(it, sentDate) }

        // Rotation histories get only the send time, with no separate sent flag.
        realisationUpdateResponseDto.rotationHistory
            .takeIf { it.isNullOrEmpty().not() }
            ?.let { rotationHistoryRepository.updateManySentDate(it, sentDate) }

        // New events receive both a sent flag of true and the send time in one call.
        realisationUpdateResponseDto.eventsCreated
            .takeIf { it.isNullOrEmpty().not() }
            ?.let { newEventRepository.updateManyIsSent(it, true, sentDate) }

        // containerCreated was already merged into the container-realised update above with the
        // send time. Here the same list is also flagged as sent in the new-container repository.
        realisationUpdateResponseDto.containerCreated
            .takeIf { it.isNullOrEmpty().not() }
            ?.let { newContainerRepository.updateManyIsSent(it) }

        realisationUpdateResponseDto.tasksRealised
            .takeIf { it.isNullOrEmpty().not() }
            ?.let { tasksRealisedRepository.updateManySentAt(it, sentDate) }

        realisationUpdateResponseDto.reportUnitsRealised
            .takeIf { it.isNullOrEmpty().not() }
            ?.let { reportUnitRealisedRepository.updateManySentAt(it, sentDate) }

        realisationUpdateResponseDto.taskContainerDefinitionsRealised
            .takeIf { it.isNullOrEmpty().not() }
            ?.let { taskContainerDefinitionRealisedRepository.updateManySentAt(it, sentDate) }

        (realisationUpdateResponseDto.producingPlacesRealised.orEmpty() +
                realisationUpdateResponseDto.segmentsRealised.orEmpty() +
                realisationUpdateResponseDto.outletsRealised.orEmpty() +
                realisationUpdateResponseDto.poisRealised.orEmpty() +
                realisationUpdateResponseDto.eventsRealised.orEmpty() +
                realisationUpdateResponseDto.interventionsRealised.orEmpty())
            .takeIf(List<String>::isNotEmpty)
            ?.let { routePartRealisedRepository.updateManySentDateAndRemoveDeletedImages(it, sentDate) }

        // Realised breaks are stamped with the same send time as every other record from this
        // response.
        realisationUpdateResponseDto.breakRealised
            .takeIf { it.isNullOrEmpty().not() }
            ?.let { breakRealisedRepository.updateManySentDate(it, sentDate) }

        // Producing place covers are acknowledged through the image file repository rather than a
        // dedicated one.
        realisationUpdateResponseDto.producingPlaceCover
            .takeIf { it.isNullOrEmpty().not() }
            ?.let { imageFileRepository.updateManySentDate(it, sentDate) }
    }

    /**
     * A failure is logged as a network error with the full request body attached as context. The
     * Result is then returned unchanged so sendUpdate decides what to do with it.
     */
    private suspend fun sendRequest(requestBody: RealisationUpdateDto): Result<RealisationUpdateResponseDto> {
        val result = coreApiV2.updateRealisation(requestBody)

        result.exceptionOrNull()?.logError(
            tag = "RealisationUpdateManager.sendRequest",
            source = RumErrorSource.NETWORK,
            context = mapOf("requestBody" to requestBody),
        )

        return result
    }

    private fun startRealisationUpdateJob() {
        // Cancelling first keeps at most one loop alive when onResume fires repeatedly.
        realisationUpdateJob?.cancel()
        // Sends the realisation update once per period while the job is active
        realisationUpdateJob = CoroutineScope(Dispatchers.IO).launch {
            // Both isActive and the cancellable delay let cancel stop the loop between sends.
            while (isActive) {
                delay(UPDATE_PERIOD)
                // The returned flag is ignored, so an offline or failed attempt simply waits for
                // the next period. An exception escaping sendUpdate would end the loop until the
                // next onResume starts a new one.
                sendUpdate()
            }
        }
    }

    private fun startUploadFilesJob() {
        uploadFilesJob?.cancel()
        // Each job runs in a fresh scope that nothing else owns, so it stops only through the
        // cancel calls in this class.
        uploadFilesJob = CoroutineScope(Dispatchers.IO).launch {
            // collect suspends for as long as the flow emits. Each added file is handed to a
            // collector that holds this manager.
            uploadFilesUseCase.addedFiles.collect(RealisationUpdateUploadFilesCollector(this@RealisationUpdateManagerImpl))
        }
    }

    inner class LifeCycleObserver : DefaultLifecycleObserver {
        /**
         * Runs on every resume and restarts both jobs, which also resets the one-minute countdown.
         */
        override fun onResume(owner: LifecycleOwner) {
            startRealisationUpdateJob()
            startUploadFilesJob()
        }

        /**
         * Only destroy cancels the jobs, so the loop and file collection keep running while the
         * owner is paused or stopped.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            realisationUpdateJob?.cancel()
            uploadFilesJob?.cancel()
        }
    }
}
