/*
 * Describes an event category from the API, whose SVG logo may be absent.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event

data class EventCategoryDto(
    val id: String,
    val label: String,
    val logoSvg: String?
)
