/*
 * Carries one event record: text id and UTC time, integer lifter and state, chip number, weight,
 * coordinates and tour number.
 */
package com.velmenia.dev.appmobile.data.remote.sulo.dto.response

data class CollectedBinDeQueueEventDto(
    val EventId: String,
    val EventTimeUtc: String,
    val LifterId: Int,
    val ChipNumber: String,
    val State: Int,
    val Weight: Double,
    val Latitude: Double,
    val Longitude: Double,
    val TourNumber: String
)
