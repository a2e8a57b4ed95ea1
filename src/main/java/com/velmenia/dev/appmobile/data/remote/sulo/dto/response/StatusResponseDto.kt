/*
 * Carries a raw status reply as strings, ints and booleans; SystemStatus stays an integer and
 * Lifters a list of LifterDto until toStatus turns them into a StatusResponse.
 */
package com.velmenia.dev.appmobile.data.remote.sulo.dto.response

data class StatusResponseDto(

    val ServerTimeUtc: String,
    val VehicleId: String,
    val ClientId: String,
    val SystemVersion: String,

    // Raw value of EbicsCoreSystemStatus
    val SystemStatus: Int,

    val TotalBins: Int,
    val TotalBinWeights: Int,
    val AlarmCount: Int,
    val SwitchOffRemainingTime: Int,

    val NoStopModeEnabled: Boolean,
    val TourNumber: String,
    val TourDate: String,

    val Lifters: List<LifterDto>

)
