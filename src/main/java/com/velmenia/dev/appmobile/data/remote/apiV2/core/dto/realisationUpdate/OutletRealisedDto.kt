/*
 * Holds one realised outlet stop: ids, optional ticket number, state, date, weight, one picture,
 * signature and comment.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState

data class OutletRealisedDto(

    val id: String,
    val idOutlet: String,
    val ticketNum : String?,
    val state: RouteState,
    val date: Long,
    val weight: Double,
    val picture: FileMeta?,
    val signature: FileMeta?,
    val comment :String?,

    )
