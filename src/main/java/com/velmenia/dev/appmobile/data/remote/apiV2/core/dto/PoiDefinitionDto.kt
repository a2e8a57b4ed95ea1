/*
 * Holds a POI definition's id and label, plus an optional SVG logo.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

data class PoiDefinitionDto(
    val id: String,
    val label: String,
    val logoSvg: String?,
)
