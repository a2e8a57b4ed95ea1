/*
 * Segment side, copied unchanged from SegmentDto to Segment by toSegment.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

enum class Side{
    LEFT,
    RIGHT,
    BOTH
}
