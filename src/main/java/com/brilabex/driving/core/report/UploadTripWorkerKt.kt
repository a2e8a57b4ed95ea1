/*
 * Holds the user expiry period and a Retrofit helper that turns an HTTP error body into an
 * UploadTripError.
 */
package com.brilabex.driving.core.report

import com.brilabex.driving.UploadTripError
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * 90 × 24 × 60 × 60 × 1000 = 7,776,000,000 ms.
 */
internal const val USER_EXPIRATION = 90 * 24 * 60 * 60 * 1000L // 90 days in milliseconds

/**
 * Returns Unknown when there is no error body or its errorCode is null.
 */
internal fun Retrofit.getUploadTripError(httpException: HttpException): UploadTripError {
    val errorBody = httpException.response()?.errorBody()
    if (errorBody != null) {
        val converter = responseBodyConverter<SendReportErrorResponse>(SendReportErrorResponse::class.java, arrayOf())
        val errorResponse = converter.convert(errorBody)

        errorResponse?.errorCode?.let { errorCode ->
            return errorCode
        }
    }

    return UploadTripError.Unknown
}
