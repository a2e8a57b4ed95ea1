/*
 * Carries one snapshot of a vehicle's system status, with counters, tour data and per-lifter
 * readings.
 */
package com.velmenia.dev.appmobile.data.local.models.sulo

/**
 * Only clientId is nullable; times and dates stay as unparsed strings.
 */
data class StatusResponse(
    val serverTimeUtc: String,
    val vehicleId: String,
    val clientId: String?,
    val systemVersion: String,
    val ebicsCoreSystemStatus: EbicsCoreSystemStatus,
    val totalBins: Int,
    val totalBinWeights: Int,
    val alarmCount: Int,
    val switchOffRemainingTime: Int,
    val noStopModeEnabled: Boolean,
    val tourNumber: String,
    val tourDate: String,
    val lifters: List<Lifter>
)
