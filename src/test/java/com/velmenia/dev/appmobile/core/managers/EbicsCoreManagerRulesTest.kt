/*
 * Drives one EbicsCoreManager, built from the running app's collaborators with SmartIdBox as its
 * EbicsCoreApi, through a single long scenario. The test rewrites the stored client row to switch
 * the Smart-ID config and the vehicle, changes what the box reports, and uses runUntil to wait
 * until the manager's status or the box's records show the effect. Emissions of blockedLifter and
 * containerCollection are gathered by collectors started before polling, then compared at the end
 * of each phase. Polling is stopped and the collectors cancelled before the scenario and
 * StandInServers close.
 */
package com.velmenia.dev.appmobile.core.managers

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.data.local.database.entities.core.client.ClientDAO
import com.velmenia.dev.appmobile.data.local.models.sulo.EasiFlag
import com.velmenia.dev.appmobile.data.local.models.sulo.Lifter
import com.velmenia.dev.appmobile.data.local.models.sulo.LifterPosition.REAR_LEFT
import com.velmenia.dev.appmobile.data.local.models.sulo.LifterPosition.REAR_RIGHT
import com.velmenia.dev.appmobile.data.local.models.sulo.LifterState
import com.velmenia.dev.appmobile.data.local.models.sulo.LifterState.BLOCKED_BLACKLIST
import com.velmenia.dev.appmobile.data.local.models.sulo.LifterState.NO_CHIP
import com.velmenia.dev.appmobile.data.local.models.sulo.LifterState.READ_ERROR
import com.velmenia.dev.appmobile.data.local.models.sulo.LifterState.VALID
import com.velmenia.dev.appmobile.data.remote.sulo.EbicsCoreApi
import com.velmenia.dev.appmobile.data.remote.sulo.dto.payload.CollectedBinDeQueuePayloadDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.payload.ConfirmBinPayloadDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.payload.SetTourPayloadDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.payload.StatusPayloadDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.CollectedBinDeQueueEventDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.CollectedBinDeQueueResponseDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.ConfirmBinResponseDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.LifterDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.OkStatus
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.SetTourResponseDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.StatusResponseDto
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.presentation.main.MainActivityViewModel
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.time.Instant
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Smart-ID rules of EbicsCoreManager, on the app's own repositories, with the on-board Smart-ID box (the far side of
 * EbicsCoreApi) reporting the lifter states and collected-bin events the test sets: no polling without the Smart-ID
 * config or without a vehicle; a blocked lifter reported once each time it starts erroring; only COLLECTED events
 * become collected containers.
 */
@RunWith(RobolectricTestRunner::class)
class EbicsCoreManagerRulesTest {
    @Test
    fun pollingNeedsSmartIdAndAVehicleAndLiftersAndBinsFollowTheBoxsStates() {
        StandInServers().start().use { launchedToHome().use { scenario ->
            lateinit var graph: EbicsCoreManager
            scenario.onActivity { graph = ViewModelProvider(it)[MainActivityViewModel::class.java].dep() }
            val box = SmartIdBox()
            // Every argument but the second comes from graph.dep(); the second is the box, so
            // every call to the Smart-ID side lands in SmartIdBox.
            val manager = EbicsCoreManager(graph.dep(), box, graph.dep(), graph.dep(), graph.dep(), graph.dep(), graph.dep(), graph.dep(), graph.dep())
            val flags = graph.dep<FeatureFlagsRepository>()
            val clients = graph.dep<ClientRepository>().dep<ClientDAO>()
            // The seeded config is saved before any change, so client() can remove it and later
            // put it back.
            val config = runBlocking { clients.getClient().first()!!.ebicsCoreApiConfig!! }
            // Rewrites the stored client with or without that config and with the given vehicle,
            // then waits until the feature flag shows the new Smart-ID setting before the manager
            // is started.
            fun client(smartId: Boolean, vehicle: String?) = runBlocking {
                clients.upsert(clients.getClient().first()!!.copy(ebicsCoreApiConfig = config.takeIf { smartId }, idVehicle = vehicle))
                runUntil("the Smart-ID flag ${if (smartId) "on" else "off"}") { flags.featureFlags.value.smartIdEnabled == smartId }
            }
            // Starts polling, then waits 2.5 s so that any status request that should not happen
            // has time to show up in statusAsked.
            fun startAndWait() { runBlocking { manager.startStatusPolling() }; pause(2500) }

            // no Smart-ID config: no status is asked for, even with a vehicle
            client(smartId = false, vehicle = "veh-1")
            startAndWait()
            assertEquals(0, box.statusAsked.size)
            // Smart-ID on but the tablet bound to no vehicle: still nothing
            client(smartId = true, vehicle = null)
            startAndWait()
            assertEquals(0, box.statusAsked.size)

            client(smartId = true, vehicle = "veh-1")
            // These lists are synchronized because collectors on IO threads fill them while
            // assertions on the test thread read them.
            val blocked = Collections.synchronizedList(mutableListOf<Lifter>())
            val collected = Collections.synchronizedList(mutableListOf<EbicsCoreContainerRealised>())
            // The collectors are already running when polling starts, so the first lifter report
            // is gathered too.
            val listening = CoroutineScope(Dispatchers.IO).launch {
                launch { manager.blockedLifter.collect { blocked += it } }
                launch { manager.containerCollection.collect { collected += it } }
            }
            runBlocking { manager.startStatusPolling() }
            runUntil("the first status") { manager.status.value != null }
            // The request carries the vehicle taken from the client row.
            assertEquals("veh-1", box.statusAsked.first().VehicleId)

            // Sets both lifters, waits until the manager's status shows exactly those positions
            // and states, then gives any blocked-lifter emission half a second to arrive.
            fun lifters(left: LifterState, right: LifterState) {
                box.lifters = listOf(REAR_LEFT to left, REAR_RIGHT to right)
                runUntil("the lifters $left/$right polled") { manager.status.value?.lifters?.map { it.lifterPosition to it.state } == box.lifters }
                pause(500)
            }
            lifters(NO_CHIP, VALID)          // the left lifter starts erroring: reported
            lifters(READ_ERROR, VALID)       // still erroring, another error: not again
            lifters(READ_ERROR, BLOCKED_BLACKLIST) // the right one starts erroring: only it is reported
            lifters(VALID, VALID)            // both cleared
            lifters(NO_CHIP, VALID)          // the left one erroring again: reported again
            // Traced through the steps: left is reported on entering NO_CHIP; READ_ERROR keeps it
            // erroring, so it is not reported again; right is reported on entering
            // BLOCKED_BLACKLIST; both VALID clear the errors; left's second NO_CHIP is a new start
            // and is reported again.
            assertEquals(listOf(REAR_LEFT to NO_CHIP, REAR_RIGHT to BLOCKED_BLACKLIST, REAR_LEFT to NO_CHIP),
                blocked.map { it.lifterPosition to it.state })

            // the box counted one collected bin; its queue also holds a bin only identified (IDENTIFIED|AUTHORIZED)
            box.queue += listOf(box.event("ev-1", "CHIP-IDENTIFIED", 1 or 4), box.event("ev-2", "CHIP-COLLECTED", 1 or 4 or 128))
            // The events are queued before the count moves from 0 to 1, so they are already there
            // when the drain starts.
            box.totalBins = 1
            runUntil("the queue drained") { box.queue.isEmpty() }
            pause(2500) // further polls still report one bin: already counted, so no new drain
            assertEquals(listOf(EbicsCoreContainerRealised("CHIP-COLLECTED", listOf(EasiFlag.IDENTIFIED, EasiFlag.AUTHORIZED, EasiFlag.COLLECTED))), collected)
            // Two dequeues: the first acknowledges nothing and receives both events, and the
            // second acknowledges ev-1 and ev-2, which empties the queue. ev-1 is acknowledged but
            // never becomes a container.
            assertEquals(listOf(emptyList(), listOf("ev-1", "ev-2")), box.dequeues.map { it.AckEventIds })

            // Polling stops before the collectors are cancelled; the use blocks then close the
            // scenario and the servers.
            manager.stopStatusPolling()
            listening.cancel()
        } }
    }

    /**
     * Waits ms milliseconds by giving runUntil a condition on the wall clock.
     */
    private fun pause(ms: Long) = (System.currentTimeMillis() + ms).let { end -> runUntil("a moment", 10) { System.currentTimeMillis() > end } }

    /** The on-board Smart-ID box as EbicsCoreApi reaches it: reports the lifters and bins set here, records the requests. */
    private class SmartIdBox : EbicsCoreApi {
        /**
         * Written by the test thread and read in getStatus on the manager's polling coroutine.
         */
        @Volatile var lifters = listOf(REAR_LEFT to VALID, REAR_RIGHT to VALID)
        @Volatile var totalBins = 0
        /**
         * Records every status and dequeue request, in order, for the assertions.
         */
        val queue: MutableList<CollectedBinDeQueueEventDto> = Collections.synchronizedList(mutableListOf())
        val statusAsked: MutableList<StatusPayloadDto> = Collections.synchronizedList(mutableListOf())
        val dequeues: MutableList<CollectedBinDeQueuePayloadDto> = Collections.synchronizedList(mutableListOf())

        /**
         * Builds a queued event with the given id, chip and state bit mask; every other field is
         * fixed.
         */
        fun event(id: String, chip: String, state: Int) =
            CollectedBinDeQueueEventDto(id, "2026-12-15T08:30:00Z", 0, chip, state, 50.0, 45.76, 4.83, "Navigation libre")

        /**
         * Answers with totalBins and with the lifters as enum ordinals, so the manager has to map
         * them back by the declaration order of LifterPosition and LifterState.
         */
        override suspend fun getStatus(statusPayloadDto: StatusPayloadDto): Result<StatusResponseDto> {
            statusAsked += statusPayloadDto
            return Result.success(StatusResponseDto(Instant.now().toString(), statusPayloadDto.VehicleId, "client-1", "SmartID 3.2.1", 1,
                totalBins, 0, 0, 0, false, "Navigation libre", "2026-12-15", lifters.map { (at, state) -> LifterDto(at.ordinal, state.ordinal, "", 0.0) }))
        }

        override suspend fun collectedBinDequeue(collectedBinDeQueuePayloadDto: CollectedBinDeQueuePayloadDto): Result<CollectedBinDeQueueResponseDto> {
            dequeues += collectedBinDeQueuePayloadDto
            // Acknowledged events leave the queue first; then up to MaxEvents of the remaining
            // events are returned without being removed, so an event stays queued until a later
            // call acknowledges it.
            synchronized(queue) { queue.removeAll { it.EventId in collectedBinDeQueuePayloadDto.AckEventIds } }
            val events = synchronized(queue) { queue.take(collectedBinDeQueuePayloadDto.MaxEvents) }
            return Result.success(CollectedBinDeQueueResponseDto("2026-12-15T08:30:00Z", collectedBinDeQueuePayloadDto.VehicleId, "client-1", OkStatus.OK, "", events))
        }

        /**
         * This test gives these no answer: any call gets a failed Result.
         */
        override suspend fun setTour(setTourPayloadDto: SetTourPayloadDto): Result<SetTourResponseDto> = Result.failure(UnsupportedOperationException())
        override suspend fun confirmBin(confirmBinPayloadDto: ConfirmBinPayloadDto): Result<ConfirmBinResponseDto> = Result.failure(UnsupportedOperationException())
    }
}
