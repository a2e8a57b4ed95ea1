/*
 * Carries one realised point-of-interest visit for a live update, with an optional date and
 * planned-point id.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState

data class PoiRealisedDto(
    val id: String,
    val date: Long?,
    val idPoi: String,
    val state: RouteState,
    val idPoiPlanified: String?,
)
