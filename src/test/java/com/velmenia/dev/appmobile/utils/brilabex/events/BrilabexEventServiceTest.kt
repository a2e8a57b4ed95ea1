package com.velmenia.dev.appmobile.utils.brilabex.events

import com.velmenia.dev.appmobile.utils.brilabex.BrilabexPriorityQueue
import com.velmenia.dev.appmobile.utils.brilabex.Priority
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexMenuState
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexPoiEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The navigation engine's raw event codes and POI-click payloads, as the event service turns them into app state. */
@RunWith(RobolectricTestRunner::class)
class BrilabexEventServiceTest {
    private val uuid = "3f2c1a9e-8b7d-4e6f-9a0b-1c2d3e4f5a6b"
    private val events = BrilabexEventService()

    /** Subscribes before [fire] (the flows have no replay), then waits up to [ms] for the first value. */
    private fun <T> CoroutineScope.firstAfter(flow: Flow<T>, ms: Long = 2000, fire: () -> Unit): Deferred<T?> =
        async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) { withTimeoutOrNull(ms) { flow.first() } }.also { fire() }

    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) { if (System.currentTimeMillis() > end) fail("timed out waiting for $what"); Thread.sleep(10) }
    }

    @Test
    fun poiClickPayloadGivesTheUuidAndTheCategory() = runBlocking {
        // braces stripped, split on commas, fields past the second ignored
        val click = firstAfter(events.poiClick) { events.onEvent(1191, "{Cafe,$uuid,extra}") }
        assertEquals(BrilabexPoiEvent(uuid, "Cafe"), click.await())
    }

    @Test
    fun poiClickWithoutAUuidInSecondPlaceEmitsNothing() = runBlocking {
        assertNull("null data", firstAfter(events.poiClick, 500) { events.onEvent(1191, null) }.await())
        assertNull("one field", firstAfter(events.poiClick, 500) { events.onEvent(1191, "{$uuid}") }.await())
        assertNull("not a uuid", firstAfter(events.poiClick, 500) { events.onEvent(1191, "{Cafe,poi-12}") }.await())
        assertNull("other code", firstAfter(events.poiClick, 500) { events.onEvent(1190, "{Cafe,$uuid}") }.await())
    }

    @Test
    fun routeComputedAndFinishedHaveTheirOwnCodes() = runBlocking {
        assertEquals(Unit, firstAfter(events.routeComputed) { events.onEvent(1105, null) }.await())
        assertNull("1105 is not finished", firstAfter(events.routeFinished, 500) { events.onEvent(1105, null) }.await())
        assertEquals(Unit, firstAfter(events.routeFinished) { events.onEvent(1103, null) }.await())
    }

    @Test
    fun menuOpensOnItsMenuCodesAndClosesOnExit() {
        assertEquals(BrilabexMenuState.CLOSED, events.brilabexMenuState.value)
        for (code in listOf(1150, 1151, 1153, 1154)) {
            events.onEvent(code, null)
            until("menu opened by $code") { events.brilabexMenuState.value == BrilabexMenuState.OPENED }
            events.onEvent(1152, null)
            until("menu closed after $code") { events.brilabexMenuState.value == BrilabexMenuState.CLOSED }
        }
        // an off-route event is no menu event
        events.onEvent(1106, null)
        Thread.sleep(300)
        assertEquals(BrilabexMenuState.CLOSED, events.brilabexMenuState.value)
    }

    @Test
    fun engineIsAliveOnlyWhileServiceAppAndMapFragmentAllAre() = runBlocking {
        fun alive() = events.isBrilabexAlive.value
        // the service starts listening on a background thread, so the signals are given until it has heard them
        while (!alive()) { events.onServiceConnected(); events.onEvent(1010, null); events.brilabexFragmentResumed(); delay(10) }

        events.brilabexFragmentDestroyed()
        until("dead after the map fragment is destroyed") { !alive() }
        // the destroyed fragment also took the service connection with it: a resume alone is not enough
        events.brilabexFragmentResumed()
        delay(300)
        assertFalse(alive())
        events.onServiceConnected()
        until("alive once the service reconnects") { alive() }

        events.onEvent(1100, null) // the engine app exits
        until("dead after the app exits") { !alive() }
    }

    @Test
    fun aCallQueuedBehindTheEndOfTheAppStillReturns() = runBlocking {
        // as endApplication does: a running call clears the queue while another call waits in it
        val queue = BrilabexPriorityQueue(MutableStateFlow(true))
        val running = CompletableDeferred<Unit>()
        val goOn = CompletableDeferred<Unit>()
        val ending = async(Dispatchers.Default) { queue.execute(Priority.HIGH) { running.complete(Unit); goOn.await(); queue.clear() } }
        running.await()
        val waiting = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) { withTimeoutOrNull(2000) { queue.execute(Priority.MEDIUM) { "ran" } } }
        goOn.complete(Unit)
        assertTrue(ending.await().isSuccess)
        assertTrue("the waiting call returns a failure", waiting.await()?.isFailure == true)
    }
}
