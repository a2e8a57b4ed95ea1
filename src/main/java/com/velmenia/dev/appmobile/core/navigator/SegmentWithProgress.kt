/*
 * Tracks the covered share of one segment as a range from progressMin to progressMax and decides
 * whether the segment can be completed; the defaults, min at 100 percent and max at 0, stand for
 * zero progress.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.local.models.IHasCoordinates
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.InterventionMode
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.totalDistanceMeters
import com.velmenia.dev.appmobile.utils.extensions.percent
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.geo.distanceMeters

/**
 * @property progressMin pourcentage de progression minimal traité sur le tronçon
 * @property progressMax pourcentage de progression maximal traité sur le tronçon
 */
data class SegmentWithProgress<T : IHasCoordinates>(
    val segment: T,
    val progressMin: Double = 100.percent(),
    val progressMax: Double = 0.percent(),
    private val totalDistanceMeters: Double = segment.totalDistanceMeters,
) {
    /**
     * That default pair reports 0.0 instead of max minus min.
     */
    val progressPercent
        get() = when {
            progressMin == 100.percent() && progressMax == 0.percent() -> 0.0
            else -> (progressMax) - (progressMin)
        }

    val progressMeters
        get() = (progressPercent) * (totalDistanceMeters)

    /**
     * True when less than 25 m of the segment remains and the location is within 25 m of its last
     * coordinate, or for any ON_FOOT route part whatever its position; coordinates must be
     * non-empty, since last() throws on an empty list.
     */
    fun canBeCompleted(location: IGeoPoint): Boolean =
        when {
            totalDistanceMeters - progressMeters < 25.0 &&
                    location.distanceMeters(segment.coordinates.last()) < 25.0 -> true

            (segment as? ISegmentRoutePart)?.interventionMode == InterventionMode.ON_FOOT -> true

            else -> false
        }
}
