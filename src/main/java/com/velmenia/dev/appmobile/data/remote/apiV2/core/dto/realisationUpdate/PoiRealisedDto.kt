/*
 * Holds one realised Poi stop: its id, optional date, state, idPoi and optional idPoiPlanified.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState

data class PoiRealisedDto(

    val id: String,
    val date: Long?,
    val state: RouteState,
    val idPoi: String,
    val idPoiPlanified: String?,

    )
