/*
 * Payload for a newly created event: only id, event definition id and date are required, while
 * location, linked ids, comment, pictures and signature may be null.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

data class EventCreatedDto(
    val id: String,
    val eventDefinitionId: String,
    val date: Long,
    val lon: Double?,
    val lat: Double?,
    val driverId: String?,
    val vehicleId: String?,
    val containerId: String?,
    val producingPlaceId: String?,
    val producerId: String?,
    val comment: String?,
    val pictures: List<FileMeta>?,
    val signature: FileMeta?,
)
