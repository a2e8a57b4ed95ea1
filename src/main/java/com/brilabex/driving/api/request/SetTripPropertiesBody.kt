/*
 * Holds the trip properties JSON: the trip's external id plus a nested perspective object carrying
 * the userAsDriver flag. It is built through a Builder whose flag stays false until userAsDriver
 * is called.
 */
package com.brilabex.driving.api.request

import com.google.gson.annotations.SerializedName

/**
 * Body for set trip properties endpoint
 */
class SetTripPropertiesBody(@SerializedName("tripExternalId") private val tripId: String,
                            @field:SerializedName("perspective") private val perpective: Perspective) {

    class Perspective internal constructor(@field:SerializedName("userAsDriver") val userAsDriver: Boolean)

    class Builder(private val tripId: String) {
        private var isUserAsDriver = false

        fun build(): SetTripPropertiesBody {
            return SetTripPropertiesBody(tripId, Perspective(isUserAsDriver))
        }

        fun userAsDriver(userAsDriver: Boolean): Builder {
            isUserAsDriver = userAsDriver
            return this
        }
    }
}
