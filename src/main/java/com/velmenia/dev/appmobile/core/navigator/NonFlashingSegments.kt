/*
 * Returns the segments not found in realSegmentsFlashing, in their original order; contains relies
 * on equals, so equal duplicates are kept or dropped together.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised

suspend fun nonFlashingSegments(
    segments: List<IRoutePartWithRealised<ISegmentRoutePart>>,
    realSegmentsFlashing: List<IRoutePartWithRealised<ISegmentRoutePart>>,
) = segments.filter { segment ->
    !realSegmentsFlashing.contains(segment)
}
