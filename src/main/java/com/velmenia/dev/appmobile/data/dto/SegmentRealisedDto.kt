/*
 * Ties an idSegment to a RouteState and isCollected flag; both dates may be null.
 */
package com.velmenia.dev.appmobile.data.dto

import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState

data class SegmentRealisedDto(
    val id: String,
    val idSegment: String,
    val dateStart: Long?,
    val dateEnd: Long?,
    val state: RouteState,
    val isCollected: Boolean
)
