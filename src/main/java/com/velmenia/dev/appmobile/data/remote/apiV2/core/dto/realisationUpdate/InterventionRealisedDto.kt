/*
 * Holds one realised intervention: its id, planned intervention id, state, visit and validation
 * times, and optional picture and signature metadata.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState

data class InterventionRealisedDto(

    val id: String,
    val idInterventionPlanified: String,
    val state: RouteState,
    val visitedAt: Long?,
    val validatedAt: Long?,

    val pictures: List<FileMeta>?,
    val signature: FileMeta?,

    )
