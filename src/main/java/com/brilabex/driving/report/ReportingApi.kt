package com.brilabex.driving.report

import com.brilabex.driving.utils.Utils

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit 2 API to communicate with backend.
 */
internal interface ReportingApi {

    /**
     * The token is sent verbatim as the Authorization header, and User-Agent defaults to
     * Utils.userAgent unless the caller overrides it.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("api/v1/trip")
    fun sendTrip(@Header("Authorization") token: String,
                 @Part jsonFile: MultipartBody.Part,
                 @Header("User-Agent") userAgent: String = Utils.userAgent): Call<SendReportResponse>

}
