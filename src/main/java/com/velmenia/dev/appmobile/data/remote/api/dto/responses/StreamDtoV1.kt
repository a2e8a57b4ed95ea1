/*
 * Carries a stream's id, label and color, plus an optional logo, volumic mass, BsdType and code,
 * from a response.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.BsdType

data class StreamDtoV1(
    val id: String,
    val label: String,
    val color: String,
    val logoSvg: String?,
    val volumicMass: Float?,
    val bsdType: BsdType?,
    val code: String?
)
