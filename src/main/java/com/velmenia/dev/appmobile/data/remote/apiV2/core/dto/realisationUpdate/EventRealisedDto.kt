/*
 * Carries the realised state of one route part for a realisation update, with at most one picture
 * and one signature.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState

data class EventRealisedDto(
    val id: String,
    val idEvent: String,
    val state: RouteState,
    val date: Long?,
    val isValidated: Boolean,
    val volume: Double?,
    val comment: String?,
    val picture: FileMeta?,
    val signature: FileMeta?
)
