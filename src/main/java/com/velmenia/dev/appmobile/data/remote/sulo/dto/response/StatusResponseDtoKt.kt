/*
 * Maps the status DTO into the StatusResponse model, copying most fields as they are and
 * converting the integer system status and each lifter on the way.
 */
@file:JvmName("StatusResponseDtoKt")

package com.velmenia.dev.appmobile.data.remote.sulo.dto.response

import com.velmenia.dev.appmobile.data.local.models.sulo.EbicsCoreSystemStatus
import com.velmenia.dev.appmobile.data.local.models.sulo.StatusResponse
import com.velmenia.dev.appmobile.utils.extensions.toEnum

/**
 * Arguments are positional, so their order must match StatusResponse's constructor; neighbouring
 * fields of the same type, such as the strings or ints, would swap without a compile error if
 * reordered.
 */
fun StatusResponseDto.toStatus() = StatusResponse(
    ServerTimeUtc,
    VehicleId,
    ClientId,
    SystemVersion,
    SystemStatus.toEnum(EbicsCoreSystemStatus::class.java),
    TotalBins,
    TotalBinWeights,
    AlarmCount,
    SwitchOffRemainingTime,
    NoStopModeEnabled,
    TourNumber,
    TourDate,
    Lifters.map { it.toLifter() }
)
