/*
 * Carries one newly created event for a realisation update. Only the ids and the date are
 * required, and every other field may be null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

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
    val signature: FileMeta?
)
