/*
 * Asks for one page of trips for the start-date range given to the constructor. The fluent setters
 * only forward to a TripsBody.Builder and return this for chaining, so they take effect only if
 * called before sending.
 */
package com.brilabex.driving.api.request

import android.content.Context
import com.brilabex.driving.Configuration
import com.brilabex.driving.LibSettings
import com.brilabex.driving.api.TripsView
import com.brilabex.driving.user.UserManager
import java.util.Date

class TripsRequest(
    context: Context,
    libSettings: LibSettings,
    configuration: Configuration?,
    tripStartDateFromInclusive: Date,
    tripStartDateToExclusive: Date
) : Request<TripsView>(context, libSettings, configuration) {

    private val bodyBuilder = TripsBody.Builder(tripStartDateFromInclusive, tripStartDateToExclusive)

    fun isDescending(isDescending: Boolean): TripsRequest {
        bodyBuilder.isDescending(isDescending)
        return this
    }

    fun page(page: Int): TripsRequest {
        bodyBuilder.page(page)
        return this
    }

    fun pageSize(pageSize: Int): TripsRequest {
        bodyBuilder.pageSize(pageSize)
        return this
    }

    /**
     * The body is built and the user's token read at send time, so settings made before this call
     * are included; the reply goes to DataWrapperCallback.
     */
    override fun sendImpl() {
        drbsApi.getTrips(
            "Bearer ${UserManager.getCurrentUser().token}",
            bodyBuilder.build()
        ).enqueue(DataWrapperCallback(this))
    }
}
