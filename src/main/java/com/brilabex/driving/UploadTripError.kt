package com.brilabex.driving

import com.google.gson.annotations.SerializedName

/**
 * Enum class representing possible causes of failed Trip upload
 */
@Suppress("EnumEntryName")
enum class UploadTripError {
    /**
     *  No error occurred.
     */
    @SerializedName("none")
    None,

    /**
     *  The given input data is not valid
     */
    @SerializedName("invalidInputData")
    InvalidInput,

    /**
     * The requested Trip duration is shorther than the supported minimum
     */
    @SerializedName("durationTooShort")
    DurationTooShort,

    /**
     * The requested Trip travel distance is shorter than the supported minimum
     */
    @SerializedName("distanceTooShort")
    DistanceTooShort,

    /**
     * The requested Trip time period or vehicle parameters are prohibited by the deployment rules and parameters.
     */
    @SerializedName("timePeriodProhibited")
    TimePeriodProhibited,

    /**
     * There was an error uploading Trip from server side.
     */
    UploadFailed,

    /**
     * Undefined error.
     */
    Unknown
}
