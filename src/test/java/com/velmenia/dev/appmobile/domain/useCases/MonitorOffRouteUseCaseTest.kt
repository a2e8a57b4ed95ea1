package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.presentation.main.FusedLocation
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.geo.GeoPoint
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Off-route is declared from the fix's distance to the planned route lines, after consecutive anomalies. The
 * fused location provider (Google Play services) is absent under Robolectric, so only the rules that need no fix are driven.
 */
@RunWith(RobolectricTestRunner::class)
class MonitorOffRouteUseCaseTest {
    private val app = deviceReady()
    private val monitor = MonitorOffRouteUseCase(Resources(app))
    // An L-shaped route: ~74 m east, then ~111 m north.
    private val route = listOf(GeoPoint(48.0, 2.0), GeoPoint(48.0, 2.001), GeoPoint(48.001, 2.001))

    /** Runs the monitor over [coordinates] and says whether it declared off-route within [ms]. */
    private fun offRouteWithin(coordinates: List<GeoPoint>, ms: Long): Boolean = runBlocking {
        val detected = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) { withTimeoutOrNull(ms) { monitor.offRouteDetected.first() } }
        val job = launch(Dispatchers.Default) { monitor(coordinates) }
        (detected.await() != null).also { job.cancel() }
    }

    @Test
    fun aRouteOfOnePointIsNotMonitored() = runBlocking {
        assertNotNull("ends at once", withTimeoutOrNull(500) { monitor(route.take(1)) })
    }

    @Test
    fun withoutAFixNothingCountsAsOffRoute() {
        // No fix on this device: every check finds no location, so no anomaly is counted.
        FusedLocation.fix = null
        assertFalse(offRouteWithin(route.take(2), 7000))
    }
}
