/*
 * Builds request objects for each server operation and hands every one the same context, library
 * settings and possibly null configuration held here. Each call returns a new request object, and
 * callers pass only the arguments specific to that operation. The internal constructor keeps
 * creation inside the module.
 */
package com.brilabex.driving.api

import android.content.Context
import com.brilabex.driving.Configuration
import com.brilabex.driving.LibSettings
import com.brilabex.driving.api.request.LiveStatsRequest
import com.brilabex.driving.api.request.MonthlyStatsRequest
import com.brilabex.driving.api.request.SetTripPropertiesRequest
import com.brilabex.driving.api.request.TripDetailsRequest
import com.brilabex.driving.api.request.TripsRequest
import java.util.Date

class ServerApi internal constructor(private val context: Context,
                                     private val libSettings: LibSettings,
                                     private val configuration: Configuration?) {

    fun liveStats(): LiveStatsRequest {
        return LiveStatsRequest(context, libSettings, configuration)
    }

    /**
     * The month and year arguments are passed through unchanged in start-then-end order, and no
     * range check happens here.
     */
    fun monthlyStats(startMonth: Int, startYear: Int, endMonth: Int, endYear: Int): MonthlyStatsRequest {
        return MonthlyStatsRequest(context, libSettings, configuration, startMonth, startYear, endMonth, endYear)
    }

    fun setTripProperties(tripId: String): SetTripPropertiesRequest {
        return SetTripPropertiesRequest(context, libSettings, configuration, tripId)
    }

    fun userTripDetails(tripId: String): TripDetailsRequest {
        return TripDetailsRequest(context, libSettings, configuration, tripId)
    }

    /**
     * Both dates are forwarded as given, and this method does not check that the start comes
     * before the end.
     */
    fun userTrips(tripStartDateFromInclusive: Date, tripStartDateToExclusive: Date): TripsRequest {
        return TripsRequest(context, libSettings, configuration, tripStartDateFromInclusive, tripStartDateToExclusive)
    }

}
