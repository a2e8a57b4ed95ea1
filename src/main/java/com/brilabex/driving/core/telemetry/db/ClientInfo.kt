/*
 * Describes the client sending telemetry: library and app versions plus device details, written to
 * JSON under the given names.
 */
package com.brilabex.driving.core.telemetry.db

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ClientInfo(
    @SerializedName(value = "libraryVersion")
    @Expose
    val libVersion: String,

    @SerializedName(value = "appVersion")
    @Expose
    val appVersion: String,

    @SerializedName(value = "device")
    @Expose
    val device: DeviceInfo
)
