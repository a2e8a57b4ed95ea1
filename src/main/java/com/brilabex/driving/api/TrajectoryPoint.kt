/*
 * Holds one timestamped position on a trip path, with Gson reading the server's timestamp key into
 * time.
 */
package com.brilabex.driving.api

import com.google.gson.annotations.SerializedName
import java.util.Date

data class TrajectoryPoint(@SerializedName("latitude")
                           val latitude: Double,
                           @SerializedName("longitude")
                           val longitude: Double,
                           @SerializedName("timestamp")
                           val time: Date
)
