/*
 * Holds a realised container record linked by id to a container and a producing place; every field
 * except the three ids and isCollected is nullable.
 */
package com.velmenia.dev.appmobile.data.dto

data class ContainerRealisedDto(
    val id: String,
    val idContainer: String,
    val idProducingPlaceRealised: String, // which producing place the realised belongs to
    val capacityCollected: Double?,
    val tonnageCollected: Double?,
    val isCollected: Boolean,
    val entityNumber: Int?,
    val comment: String?,
    val date: Long?,
    val pictureFilename: String?,
    val signatureFilename: String?
)
