/*
 * Declares the Retrofit calls to the token endpoint. All three POST to the same path and differ
 * only in body type, and each body type carries its own grant type.
 */
package com.brilabex.driving.auth

import com.brilabex.driving.utils.Utils
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {

    /**
     * User-Agent defaults to Utils.userAgent unless a caller passes one.
     */
    @POST("/oauth2/token")
    fun authenticate(@Body authRequest: AuthRequest, @Header("User-Agent") userAgent: String = Utils.userAgent): Call<AuthResponse>

    @POST("/oauth2/token")
    fun authenticateWithJwt(@Body authRequest: JwtTokenAuthRequest, @Header("User-Agent") userAgent: String = Utils.userAgent): Call<AuthResponse>

    @POST("/oauth2/token")
    fun refreshToken(@Body authRequest: RefreshTokenAuthRequest, @Header("User-Agent") userAgent: String = Utils.userAgent): Call<AuthResponse>

    companion object {
        // Base URL that both AuthRefreshToken and Authentication use when they build their
        // Retrofit clients for this interface.
        const val AUTH_SERVER = "https://auth.vendor.example"
    }
}
