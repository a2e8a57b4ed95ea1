package com.velmenia.dev.appmobile.domain.useCases

import android.app.Application
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.core.services.LocationService
import com.velmenia.dev.appmobile.presentation.main.FusedLocation
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.geo.GeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** With a street targeted, its arrival is checked against the device's fix once a second. */
@RunWith(RobolectricTestRunner::class)
class SegmentTargetReachedDetectionUseCaseTest {
    /** The vehicle stands still away from the street's start: its fix has no heading, and is read once a second, not in a busy loop. */
    @Test
    fun aFixWithoutAHeadingIsReadOnceASecond() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var reads = 0
        FusedLocation.reset() // the device lying at Bellecour, its fix without a bearing
        FusedLocation.fix = object : Location(FusedLocation.fix!!) { override fun getLatitude() = super.getLatitude().also { reads++ } }
        // the app's graph gives the use case's repositories to the location service
        val graph = Robolectric.buildService(LocationService::class.java).create().get()
        val useCase = SegmentTargetReachedDetectionUseCase(graph.routePartRealisedRepository, graph.navigationRoundRTree, Resources(app))
        runBlocking(Dispatchers.Default) { withTimeoutOrNull(2500) { useCase.awaitForArrivalOnCoordinates(listOf(GeoPoint(45.759, 4.8338)), false) } }
        // the location service reads the same fix for its own updates; a busy loop reads it millions of times
        assertTrue("$reads reads in 2.5 s", reads in 1..1000)
    }
}
