package com.brilabex.driving.core.report

import com.brilabex.driving.UploadTripError
import com.google.gson.annotations.SerializedName

/**
 * Error body of a rejected trip upload; [errorCode] says why the server refused the trip.
 */
internal data class SendReportErrorResponse(@SerializedName("errorCode") val errorCode: UploadTripError?)
