package com.velmenia.dev.appmobile.core.navigator

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.presentation.navigation.NavigationScreenViewModel
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.geo.GeoPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The navigator finds where the vehicle is on a segment (or a juncture) through the round's R-tree: the nearest
 * sub-line of that very segment within a distance in meters. Round rnd-1 (itinerary it-1): seg-1, Rue Mercière, three
 * points heading north (two sub-lines, then a juncture to seg-2), seg-2 about 350 m further north-east.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationRoundRTreeTest {
    @Test
    fun nearestPartIsTheSegmentsOwnSubLineWithinTheDistance() { StandInServers().start().use {
        launchedToHome().use { scenario ->
            lateinit var vm: NavigationScreenViewModel
            scenario.onActivity { it.roundStarted("drv-1", "rnd-1"); vm = ViewModelProvider(it)[NavigationScreenViewModel::class.java] }
            val tree = vm.dep<NavigationRoundRTree>()
            val itinerary = vm.dep<RoutePartRepository>().currentItinerary
            val segments = awaitValue("the itinerary's segments") { itinerary.value.filterIsInstance<ISegmentRoutePart>().takeIf { it.size == 2 } }
            val seg1 = segments.single { it.idSegment == "seg-1" }
            val seg2 = segments.single { it.idSegment == "seg-2" }
            val juncture = seg1.junctures!!.single()

            // On seg-1's second sub-line (between its 2nd and 3rd points): that sub-line, index 1.
            val onSecondLine = GeoPoint(45.7606, 4.8344)
            val part = awaitValue("the tree built") { runBlocking { tree.getNearestPartOfSegment(seg1, onSecondLine, 50.0, 10) } }
            assertEquals(seg1, part.routePart)
            assertEquals(1, part.index)

            // At seg-1's start, seg-2 is ~350 m away: not within 100 m (meters, not degrees), found within 500 m,
            // and never seg-1 although it is nearer.
            val seg1Start = GeoPoint(45.759, 4.8338)
            runBlocking {
                assertNull(tree.getNearestPartOfSegment(seg2, seg1Start, 100.0, 10))
                val far = tree.getNearestPartOfSegment(seg2, seg1Start, 500.0, 10)!!
                assertEquals(seg2, far.routePart)
                assertEquals(0, far.index)
            }

            // Junctures are matched by their segment and order.
            val onJuncture = GeoPoint(45.7615, 4.8353)
            runBlocking {
                assertEquals(juncture, tree.getNearestPartOfSegment(juncture, onJuncture, 50.0, 10)!!.juncture)
                assertNull("another order", tree.getNearestPartOfSegment(juncture.copy(order = juncture.order + 1), onJuncture, 50.0, 10))
                assertNull("another segment", tree.getNearestPartOfSegment(juncture.copy(idSegment = seg2.idSegment), onJuncture, 50.0, 10))
            }
        }
    } }
}
