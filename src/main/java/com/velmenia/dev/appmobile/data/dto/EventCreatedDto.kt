/*
 * Describes one event: its definition id, timestamp, optional coordinates and linked ids, a
 * comment, signature and picture file names, and a deleted flag.
 */
package com.velmenia.dev.appmobile.data.dto

data class EventCreatedDto (
    val id: String,
    val eventDefinitionId: String,
    val date: Long,
    val lon: Double?,
    val lat: Double?,
    val driverId: String?,
    val containerId: String?,
    val producingPlaceId: String?,
    val producerId: String?,
    val comment: String?,
    val signatureFilename: String?,
    val pictureFilenames: Array<String>,
    val deleted: Boolean
)
