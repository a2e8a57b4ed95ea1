/*
 * Carries one realised outlet visit for a live update: its state, date, weight, optional ticket,
 * comment, and picture and signature metadata.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState

data class OutletRealisedDto(
    val id: String,
    val date: Long,
    val state: RouteState,
    val ticketNum: String?,
    val picture: FileMeta?,
    val signature: FileMeta?,
    val weight: Double,
    val comment: String?,
    val idOutlet: String,
)
