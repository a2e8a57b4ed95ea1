package com.brilabex.driving.core.telemetry.api

import com.brilabex.driving.core.common.Utils
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

interface TelemetryUploadApi {

    /**
     * The body is the zipped payload. userAgent defaults to Utils.userAgent, evaluated on
     * each call, so callers normally leave it out.
     */
    @Headers("Accept: application/json")
    @POST("api/v3/telemetry/save")
    fun sendTelemetry(
        @HeaderMap authHeaders: Map<String, String>,
        @Header(value = "X-REQ-CHCK") telemetryHash: String,
        @Header(value = "X-EXTERNAL-USER-ID") userId: String,
        @Header(value = "X-EXTERNAL-USER-TYPE") userType: String,
        @Header(value = "User-Agent") userAgent: String = Utils.userAgent,
        @Body zipFile: RequestBody
    ): Call<ResponseBody>

}
