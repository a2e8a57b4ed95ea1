package com.brilabex.driving.auth

import com.google.gson.annotations.SerializedName

/**
 * OAuth2 token reply of the auth server.
 */
class AuthResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiration: Int
)
