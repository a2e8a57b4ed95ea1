/*
 * Record tied to a producing place; only id is a var, and comment, date and both filenames may be
 * null.
 */
package com.velmenia.dev.appmobile.data.dto

data class ProducingPlaceRealisedDto(
    var id: String,
    val idProducingPlace: String,
    val comment: String?,
    val isCollected: Boolean,
    val date: Long?,
    val pictureFilename: String?,
    val signatureFilename: String?,
)
