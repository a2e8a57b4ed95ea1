/*
 * Retrofit interface that posts log events as one multipart part to the telemetry endpoint. The
 * caller passes the Authorization header, and User-Agent defaults to Utils.userAgent. LOGGING_URL
 * serves as the base URL.
 */
package com.brilabex.driving.serverlogging

import com.brilabex.driving.utils.Utils

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Request to log messages.
 */

interface LoggingApi {

    /**
     * The leading slash makes this path resolve from the host root, replacing any path in the base
     * URL.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("/api/v1/telemetry/post-events")
    fun sendLogs(
        @Header("Authorization") token: String,
        @Part jsonFile: MultipartBody.Part,
        @Header("User-Agent") userAgent: String = Utils.userAgent
    ): Call<ResponseBody>

    companion object {
        const val LOGGING_URL = "https://adas-device-telemetry.api.driving.example/"
    }
}
