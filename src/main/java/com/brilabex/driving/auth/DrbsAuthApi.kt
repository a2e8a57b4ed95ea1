/*
 * Declares the call that trades a device access token, sent as the Authorization header, and an
 * external user id for a JWT.
 */
package com.brilabex.driving.auth

import com.brilabex.driving.utils.Utils
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface DrbsAuthApi {

    @POST("/api/v1/user/authorize-external-user-data")
    fun authorizeExternalUser(@Header("Authorization") token: String, @Body requestBody: ExternalUserRequest, @Header("User-Agent") userAgent: String = Utils.userAgent): Call<ExternalUserResponse>

}
