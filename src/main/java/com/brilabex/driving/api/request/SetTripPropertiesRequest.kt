/*
 * Sends the userAsDriver flag for one trip. The body is rebuilt from bodyBuilder inside sendImpl,
 * and the reply is handled by TripPropertiesCallback, which reports no data.
 */
package com.brilabex.driving.api.request

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.brilabex.driving.Configuration
import com.brilabex.driving.LibSettings
import com.brilabex.driving.user.UserManager

/**
 * Sets user perspective to recorded trip in DRBS on backend. See [Request] for more details.
 */
class SetTripPropertiesRequest(context: Context, libSettings: LibSettings, configuration: Configuration?, val tripId: String)
    : Request<Unit>(context, libSettings, configuration) {
    private val bodyBuilder: SetTripPropertiesBody.Builder = SetTripPropertiesBody.Builder(tripId)

    override fun sendImpl() {
        // The body is built here rather than in the constructor, so userAsDriver calls made before
        // send, or before a resend, are included.
        drbsApi.setTripProperties("Bearer " + UserManager.getCurrentUser().token, bodyBuilder.build()).enqueue(TripPropertiesCallback(this))
    }

    fun userAsDriver(userAsDriver: Boolean): SetTripPropertiesRequest {
        bodyBuilder.userAsDriver(userAsDriver)
        return this
    }

    /**
     * This is the reply's shape; only errorMessage is read, and only for logging.
     */
    class Response internal constructor(@field:SerializedName("isSuccess") val isSuccess: Boolean,
                                        @field:SerializedName("errorMessage") val errorMessage: String)
}
