/*
 * Carries one realised stop on a route for live updates: its state, visit and validation times,
 * optional pictures and signature as file metadata, and the planned stop id.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState

data class ProducingPlaceRealisedDto(
    var id: String,
    val idProducingPlace: String,
    val comment: String?,
    val isCollected: Boolean,
    val visitedDate: Long?,
    val validatedDate: Long?,
    val state: RouteState,
    val pictures: List<FileMeta>?,
    val signature: FileMeta?,
    val idProducingPlacePlanified: String?,
)
