package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState

/***
 * Data transfer OBJECT class dedicated to live update on segment realised
 */

data class SegmentRealisedDto(
    val id: String,
    val idSegmentPlanified: String,
    val dateStart: Long?,
    val dateEnd: Long?,
    val state: RouteState,
    val isCollected: Boolean,
)
