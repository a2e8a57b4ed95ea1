/*
 * Holds a producing place id, cover file name and optional metadata.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

data class ProducingPlaceCoverDto(
    val idProducingPlace: String,
    val fileName: String,
    val meta: FileMeta?
)
