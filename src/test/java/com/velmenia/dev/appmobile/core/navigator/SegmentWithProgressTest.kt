package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.local.models.IHasCoordinates
import com.velmenia.dev.appmobile.utils.geo.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A segment being driven counts as done only once its progress and the position reach its end (distances go through android.location.Location). */
@RunWith(RobolectricTestRunner::class)
class SegmentWithProgressTest {
    private val segment = object : IHasCoordinates {
        override val idSegment = "segment-1"
        // About 74 m along a parallel.
        override val coordinates = listOf(GeoPoint(48.0, 2.0), GeoPoint(48.0, 2.001))
    }

    @Test
    fun segmentCompletesOnlyAtItsEnd() {
        val fresh = SegmentWithProgress(segment)
        assertEquals(0.0, fresh.progressMeters, 0.0)
        assertFalse(fresh.canBeCompleted(segment.coordinates.last()))

        val nearEnd = fresh.copy(progressMin = 0.0, progressMax = 0.9)
        assertTrue(nearEnd.canBeCompleted(segment.coordinates.last()))
        assertFalse(nearEnd.canBeCompleted(segment.coordinates.first()))
    }
}
