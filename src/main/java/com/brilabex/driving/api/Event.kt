/*
 * Describes one driving event as parsed by Gson: its position, timestamp, duration, severity text
 * and two enum fields.
 */
package com.brilabex.driving.api

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Event(@SerializedName("latitude")
            val latitude: Double,
            @SerializedName("longitude")
            val longitude: Double,
            @SerializedName("timestamp")
            val time: Date,
            @SerializedName("type")
            val type: Type,
            @SerializedName("durationInSeconds")
            val durationInSeconds: Double,
            @SerializedName("severity")
            val severity: String,
            @SerializedName("gForceDirection")
            val corneringType: CorneringType
) {

    /**
     * Gson matches the serialized names, not value. The value field is a separate integer code,
     * and 6 and 7 are not assigned.
     */
    enum class Type(val value: Int) {
        /**
         * Both "unknown" and "harsh" deserialize to Harsh, but Gson writes Harsh back as
         * "unknown".
         */
        @SerializedName(value = "unknown", alternate = ["harsh"]) Harsh(0),
        @SerializedName("acceleration") Acceleration(1),
        @SerializedName("braking") Braking(2),
        @SerializedName("cornering") Cornering(3),
        @SerializedName("distraction") Distraction(4),
        @SerializedName("speeding") Speeding(5),

        @SerializedName("pothole") Pothole(8),
        @SerializedName("hole_in_data") HoleInData(9)
    }

}
