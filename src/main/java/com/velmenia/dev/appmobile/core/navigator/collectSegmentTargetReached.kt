/*
 * Feeds segment-target-reached events to a SegmentTargetReachedCollector for this Navigator until
 * the flow ends.
 */
package com.velmenia.dev.appmobile.core.navigator

internal suspend inline fun Navigator.collectSegmentTargetReached() {
    segmentTargetReachedDetectionUseCase()
        .collect(SegmentTargetReachedCollector(this))
}
