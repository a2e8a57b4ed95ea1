/*
 * Describes one realised producing place stop: collected flag, route state, nullable visit and
 * validation times, plus optional picture and signature metadata.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState

data class ProducingPlaceRealisedDto(
    val id: String,
    val idProducingPlace: String,
    val idProducingPlacePlanified: String?,
    val comment: String?,
    val isCollected: Boolean,
    val state: RouteState,
    val visitedDate: Long?,
    val validatedDate: Long?,
    val pictures: List<FileMeta>?,
    val signature: FileMeta?
)
