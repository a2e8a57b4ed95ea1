package com.brilabex.driving.core.report

import com.brilabex.driving.core.common.Utils
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface ReportingApi {

    /**
     * Uploads one trip report JSON. The trip hash goes in X-REQ-CHCK, and User-Agent falls back to
     * Utils.userAgent when callers omit it.
     */
    @POST("api/v3/trip/save")
    fun sendTrip(
            @HeaderMap authHeaders: Map<String, String>,
            @Header("X-REQ-CHCK") tripHash: String,
            @Header("X-EXTERNAL-USER-ID") userId: String,
            @Header("X-EXTERNAL-USER-TYPE") userType: String,
            @Header("User-Agent") userAgent: String = Utils.userAgent,
            @Body jsonFile: RequestBody
    ): Call<SendReportResponse>
}
