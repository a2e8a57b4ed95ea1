/*
 * Holds the device model and OS platform and version, nested inside ClientInfo and written as
 * deviceModel, deviceOsPlatform and deviceOsVersion.
 */
package com.brilabex.driving.core.telemetry.db

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName(value = "deviceModel")
    @Expose
    val deviceModel: String,

    @SerializedName(value = "deviceOsPlatform")
    @Expose
    val osPlatform: String,

    @SerializedName(value = "deviceOsVersion")
    @Expose
    val osVersion: String
)
