/*
 * Lists the three intervention modes that each SegmentDto carries and that toSegment copies onto
 * Segment.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

enum class InterventionMode {
    REGULAR,
    BACKWARD,
    ON_FOOT
}
