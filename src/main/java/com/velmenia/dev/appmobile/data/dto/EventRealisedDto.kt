/*
 * Reports a realised event by idEvent, with optional date, volume, comment and files.
 */
package com.velmenia.dev.appmobile.data.dto

data class EventRealisedDto(
    val date: Long?,
    val comment: String?,
    val volume: Double?,
    val pictureFilename: String?,
    val signatureFilename: String?,
    val idEvent: String,
    val isValidated: Boolean
)
