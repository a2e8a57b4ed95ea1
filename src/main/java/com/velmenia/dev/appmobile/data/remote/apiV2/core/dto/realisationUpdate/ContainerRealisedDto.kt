/*
 * Holds a realised container's collected capacity and tonnage, collected flag, comment, date and
 * the file metadata for its pictures and signature.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

data class ContainerRealisedDto(
    val id: String,
    val idContainer: String,
    val idProducingPlaceRealised: String,
    val capacityCollected: Double?,
    val tonnageCollected: Double?,
    val isCollected: Boolean,
    val entityNumber: Int?,
    val comment: String?,
    val date: Long?,
    val pictures: List<FileMeta>?,
    val signature: FileMeta?,
)
