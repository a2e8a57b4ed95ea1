/*
 * Payload built from an EnterRotation, in which idDepot and isDeleted accept null.
 */
package com.velmenia.dev.appmobile.data.dto

class EnterRotationDto(
    val idContainer: String,
    val idProducingPlace: String,
    val idDepot: String?,
    val isDeleted: Boolean?
)
