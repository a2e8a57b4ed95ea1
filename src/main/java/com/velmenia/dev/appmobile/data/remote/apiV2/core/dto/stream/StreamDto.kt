/*
 * Holds one stream's fields; mass, SVG logo and trackdechet block may be null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.stream

data class StreamDto (
    val id: String,
    val label: String,
    val color: String,
    val volumicMass: Float?,
    val logoSvg: String?,
    val trackdechet: TrackdechetStreamDto?
)
