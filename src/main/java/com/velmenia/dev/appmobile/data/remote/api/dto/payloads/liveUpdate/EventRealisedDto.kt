/*
 * Payload reporting a realised route part's state, visit date, comment, volume and at most one
 * picture and signature, linked to its event by idEvent.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState

data class EventRealisedDto(
   val id: String,
   val state: RouteState,
   val date: Long?,
   val comment: String?,
   val volume: Double?,
   val picture: FileMeta?,
   val signature: FileMeta?,
   val idEvent: String,
   val isValidated:Boolean,
)
