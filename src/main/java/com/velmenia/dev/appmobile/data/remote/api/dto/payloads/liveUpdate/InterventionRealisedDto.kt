/*
 * Holds one realised intervention for a live update: its ids, route state, nullable visit and
 * validation times, and optional picture and signature metadata.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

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
