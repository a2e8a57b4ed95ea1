/*
 * Passes only the segment's coordinates, not its progress, to monitorOffRouteUseCase, suspending
 * until that call returns.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.local.models.IHasCoordinates

internal suspend inline fun Navigator.checkOffRouteForSegment(segmentWithProgress: SegmentWithProgress<IHasCoordinates>) {
    monitorOffRouteUseCase(
        segmentWithProgress.segment.coordinates
    )
}
