/*
 * Talks to the Ebics.core vehicle system through EbicsCoreApi, but only while the smartId feature
 * flag is on. A loop in applicationScope fetches the vehicle status every second into a StateFlow,
 * and two flows are derived from it: one drains the collected-bin queue when the reported bin
 * total exceeds the count already taken, and the other emits lifters that newly enter an error
 * state. setTour waits for a READY status, sends the round label and crew, and resets the taken
 * count. confirmBin and the queue drain use the vehicle and client ids from the latest status, so
 * polling must have produced one first.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.models.sulo.EasiFlag
import com.velmenia.dev.appmobile.data.local.models.sulo.EbicsCoreSystemStatus
import com.velmenia.dev.appmobile.data.local.models.sulo.Lifter
import com.velmenia.dev.appmobile.data.local.models.sulo.StatusResponse
import com.velmenia.dev.appmobile.data.remote.sulo.EbicsCoreApi
import com.velmenia.dev.appmobile.data.remote.sulo.dto.payload.CollectedBinDeQueuePayloadDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.payload.ConfirmBinPayloadDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.payload.SetTourPayloadDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.payload.StatusPayloadDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.CrewDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.toStatus
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.data.repositories.core.OperatorRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.utils.extensions.withChangesBy
import com.velmenia.dev.appmobile.utils.monitoring.logger

import java.time.Instant
import java.time.format.DateTimeFormatter

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Singleton
class EbicsCoreManager @Inject constructor(
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val ebicsCoreApi: EbicsCoreApi,
    private val networkStateHolder: NetworkStateHolder,
    private val clientRepository: ClientRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val roundRepository: RoundRepository,
    private val driverRepository: DriverRepository,
    private val operatorRepository: OperatorRepository,
    private val applicationScope: CoroutineScope,
) {

    companion object {
        /**
         * Wait between polls; it also comes before the first request, so the first status arrives
         * about a second after polling starts.
         */
        private val UPDATE_PERIOD = 1.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Only one loop runs at a time, because startStatusPolling cancels any previous job before
     * launching a new one.
     */
    private var statusPollingJob: Job? = null

    /**
     * Null until the first successful response; stopping the polling does not clear it, so the
     * last status stays visible.
     */
    private val mutableStatus = MutableStateFlow<StatusResponse?>(null)

    val status: StateFlow<StatusResponse?>
        get() = mutableStatus

    /**
     * Counts COLLECTED events emitted since the last successful setTour and is compared with
     * status.totalBins. For example, totalBins 3 with a count of 1 triggers a drain.
     */
    private val totalAckBins = MutableStateFlow(0)

    // Ids of a received batch not yet acknowledged; sent with the first request of the next drain.
    private var pendingAckIds = emptyList<String>()

    /**
     * flatMapConcat handles statuses in order, so a drain runs to its end before the next status
     * is checked. Statuses that arrive in the meantime are then checked against the updated count.
     */
    val containerCollection = status.flatMapConcat { status ->
        if (status != null && status.totalBins > totalAckBins.value) {
            drainCollectedBinQueue(
                status.vehicleId, status.clientId
            )
        } else flowOf(null)
    }.filterNotNull()

    /**
     * Emits each lifter that newly enters an error state, one at a time, by flattening the first
     * component of each change that withChangesBy reports, keyed on lifterPosition.
     */
    val blockedLifter = status.map {
        // An empty list when no lifter is in error, so a lifter that clears and errors again is new.
        it?.lifters?.filter { it.state.isError }
    }.distinctUntilChangedBy {
        // A poll that repeats the same errored positions and states emits nothing downstream.
        it?.map { it.lifterPosition to it.state }
    }.filterNotNull().withChangesBy { it.lifterPosition }
        .flatMapConcat { (added) -> added.asFlow() }

    /**
     * Leaves the last status and any pending acknowledgement ids in place.
     */
    fun stopStatusPolling() = statusPollingJob?.cancel()

    suspend fun startStatusPolling() {
        // Ne pas faire de polling si smartId n'est pas activé
        if (!featureFlagsRepository.featureFlags.value.smartIdEnabled) return

        val idVehicle = clientRepository.getCurrent().first()?.idVehicle
        if (idVehicle == null) {
            logger.i("[smartId] [getStatus] Missing idVehicle")
            return
        }
        statusPollingJob?.cancel()
        statusPollingJob = applicationScope.launch {
            while (isActive) {
                delay(UPDATE_PERIOD)
                getStatus(idVehicle)
            }
        }
    }

    private suspend fun getStatus(idVehicle: String) {
        // Offline ticks are skipped rather than failed; the loop keeps running and tries again one
        // period later.
        if (!networkStateHolder.isConnected.value) return

        val payload = StatusPayloadDto(idVehicle)

        // A failed call leaves the previous status unchanged.
        ebicsCoreApi.getStatus(payload)
            .onSuccess { responseDto ->
                mutableStatus.update { responseDto.toStatus() }
            }
    }

    suspend fun setTour() {
        if (!featureFlagsRepository.featureFlags.value.smartIdEnabled) return

        var status = mutableStatus.value

        if (status?.ebicsCoreSystemStatus != EbicsCoreSystemStatus.READY) {
            logger.i("[smartId] [setTour] Ebics.core not ready", attributes = mapOf("status" to status))
            // Suspends with no timeout until polling publishes a READY status, so setTour never
            // completes if polling is not running.
            status = mutableStatus.first {
                it?.ebicsCoreSystemStatus == EbicsCoreSystemStatus.READY
            } ?: return
        }

        // A realised round with no planned round id gets the fixed label "Navigation libre".
        // Having no realised round at all yields null, and setTour then stops below.
        val roundLabel = roundRealisedRepository.getCurrent().transformLatest { round ->
            val roundId = round?.idRound
            emitAll(when {
                round == null -> flowOf(null)
                roundId == null -> flowOf("Navigation libre")
                else -> roundRepository.getById(roundId).map { it?.label }
            })
        }.first()

        if (roundLabel == null) {
            logger.i("[smartId] [setTour] Round label missing", attributes = mapOf("status" to status))
            return
        }

        val operators = operatorRepository.getAllSelected().first()

        // The label is cut to 19 characters. Missing crew members are sent as empty strings, and
        // only the first two selected operators are used.
        val payload = SetTourPayloadDto(
            ServerTimeUtc = DateTimeFormatter.ISO_INSTANT.format(Instant.now()),
            VehicleId = status.vehicleId,
            ClientId = status.clientId,
            TourNumber = roundLabel.take(19),
            EnabledBlocking = true,
            Crew = CrewDto(
                driver = driverRepository.getSelected().first()?.fullName ?: "",
                loader1 = operators.getOrNull(0)?.fullName ?: "",
                loader2 = operators.getOrNull(1)?.fullName ?: "",
            )
        )
        ebicsCoreApi.setTour(payload)
            .onSuccess {
                // Sur succès du setTour, on réinitialise le totalAckBins pour se baser sur le statut de smartid
                totalAckBins.update { 0 }
            }
    }

    suspend fun confirmBin(shouldCollect: Boolean, lifter: Lifter) {
        val vehicleId = status.value?.vehicleId ?: return
        val clientId = status.value?.clientId ?: return

        // LifterId is the enum ordinal, so reordering the lifter position constants changes what
        // is sent. Action is 0 to collect and 1 otherwise.
        val payload = ConfirmBinPayloadDto(
            VehicleId = vehicleId,
            ClientId = clientId,
            ChipNumber = lifter.chipNumber,
            LifterId = lifter.lifterPosition.ordinal,
            Action = if (shouldCollect) 0 else 1
        )

        ebicsCoreApi.confirmBin(payload)
    }

    /**
     * Pulls events in pages of at most 5, acknowledging each page with the next request, until a
     * page comes back empty or the call fails.
     */
    private fun drainCollectedBinQueue(vehicleId: String, clientId: String?) = flow {
        // Starts with ids left unacknowledged by an earlier drain that was cancelled or hit a
        // failed request.
        var ackIds = pendingAckIds
        while (true) {
            val responseDto = ebicsCoreApi.collectedBinDequeue(
                CollectedBinDeQueuePayloadDto(
                    VehicleId = vehicleId,
                    ClientId = clientId,
                    AckEventIds = ackIds,
                    MaxEvents = 5
                )
            ).getOrNull()
            // Any answer means the ids just sent were received, so they are dropped.
            if (responseDto != null) pendingAckIds = emptyList()
            val containers = responseDto?.Events ?: emptyList()
            // A failed call also ends the loop here, but pendingAckIds keeps its ids, so they are
            // sent again at the start of the next drain.
            if (containers.isEmpty()) break
            containers.forEach {
                val flags = EasiFlag.fromCode(it.State)
                // Only events flagged COLLECTED are emitted and counted; the others are still
                // acknowledged.
                if (flags.contains(EasiFlag.COLLECTED)) {
                    emit(EbicsCoreContainerRealised(it.ChipNumber, flags))
                    totalAckBins.update { it + 1 }
                }
            }
            // Every event id in the page is acknowledged, not only the emitted ones. The ids are
            // also stored so a cancellation before the next request does not lose them.
            ackIds = containers.map { it.EventId }
            pendingAckIds = ackIds
        }
    }
}
