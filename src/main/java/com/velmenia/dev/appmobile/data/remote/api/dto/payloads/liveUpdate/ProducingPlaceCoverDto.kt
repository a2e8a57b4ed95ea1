/*
 * Names a cover image file for a producing place, with optional metadata.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

data class ProducingPlaceCoverDto(
    val idProducingPlace: String,
    val fileName: String,
    val meta: FileMeta?
)
