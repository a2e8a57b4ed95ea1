/*
 * Holds the summary of one recorded trip: its record, upload state, times, start and end reasons,
 * positions, durations and distances. It also turns stored integer codes back into reason enums.
 */
package com.brilabex.driving.trips

import android.location.Location

import com.brilabex.driving.VehicleSettings

import java.util.Date

data class TripHeader(
    val tripRecord: TripRecord,
    internal val version: Int,
    val uploadStatus: TripUploadStatus,
    val startTime: Date,
    val endTime: Date,
    val startReason: TripStartReason,
    val endReason: TripEndReason,
    val vehicleSettings: VehicleSettings,
    val startPosition: Location,
    val endPosition: Location,
    val drivingStartPosition: Location,
    val drivingEndPosition: Location,
    val totalDurationSeconds: Int,
    val drivingDurationSeconds: Int,
    val totalDistanceMeters: Int,
    val drivenDistanceMeters: Int
)

/**
 * Uses the integer as an ordinal into TripEndReason's declared order. An out-of-range value, such
 * as -1, falls back to Unknown rather than throwing.
 */
fun Int.toTripEndReason(): TripEndReason = TripEndReason.values().getOrElse(this) { TripEndReason.Unknown }

/**
 * This lookup works the same way, so reordering the TripStartReason constants changes how stored
 * numbers decode.
 */
fun Int.toTripStartReason(): TripStartReason = TripStartReason.values().getOrElse(this) { TripStartReason.Unknown }
