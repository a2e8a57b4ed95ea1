/*
 * Declares the Retrofit endpoints for statistics and trips. Every method sends an Authorization
 * token and a User-Agent header and returns a DrbsCall, so the Retrofit instance must be built
 * with DrbsCallAdapterFactory to create these calls. GET endpoints take their input from headers
 * and the query string, while POST endpoints send a request-body object through the configured
 * converter.
 */
package com.brilabex.driving.api

import com.brilabex.driving.api.request.MonthlyStatsBody
import com.brilabex.driving.api.request.SetTripPropertiesBody
import com.brilabex.driving.api.request.SetTripPropertiesRequest
import com.brilabex.driving.api.request.TripsBody
import com.brilabex.driving.utils.Utils
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface DrbsApi {

    companion object {
        const val DRB_SERVER = "https://adas-device-gw.api.example"
    }

    /**
     * When a Kotlin caller omits userAgent, the generated default-argument helper fills it from
     * Utils.userAgent, so the header is sent either way.
     */
    @GET("/api/v1/user-stats/live-stats")
    fun getLiveStats(@Header("Authorization") token: String,
                     @Header("User-Agent") userAgent: String = Utils.userAgent): DrbsCall<DataWrapper<Array<UserStats>>>

    @POST("/api/v1/user-stats/monthly-stats")
    fun getMonthlyStats(@Header("Authorization") token: String,
                        @Body body: MonthlyStatsBody,
                        @Header("User-Agent") userAgent: String = Utils.userAgent): DrbsCall<DataWrapper<Array<UserStats>>>

    /**
     * tripId is sent as the externalId query parameter.
     */
    @GET("/api/v1/trip/user-trip-detail")
    fun getTripDetails(@Header("Authorization") token: String,
                       @Query("externalId") tripId: String,
                       @Header("User-Agent") userAgent: String = Utils.userAgent): DrbsCall<DataWrapper<TripDetails>>

    @POST("/api/v1/trip/user-trips")
    fun getTrips(@Header("Authorization") token: String,
                 @Body body: TripsBody,
                 @Header("User-Agent") userAgent: String = Utils.userAgent): DrbsCall<DataWrapper<TripsView>>

    @POST("/api/v1/trip/set-user-trip-perspective")
    fun setTripProperties(@Header("Authorization") token: String,
                          @Body body: SetTripPropertiesBody,
                          @Header("User-Agent") userAgent: String = Utils.userAgent): DrbsCall<SetTripPropertiesRequest.Response>
}
