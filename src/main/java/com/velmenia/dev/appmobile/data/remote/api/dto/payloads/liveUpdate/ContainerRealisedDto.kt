/*
 * Reports what was recorded at one container, linking it to its container and realised place; most
 * measurements, pictures and signature are nullable.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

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
    val pictures : List<FileMeta>?,
    val signature: FileMeta?
)
