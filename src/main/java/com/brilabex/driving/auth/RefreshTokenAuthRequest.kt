/*
 * A standalone body, not an AuthRequest, so it sends no device code, platform or app id.
 */
package com.brilabex.driving.auth

import com.google.gson.annotations.SerializedName

class RefreshTokenAuthRequest(
        @SerializedName("client_id") val clientId: String,
        @SerializedName("grant_type") val grantType: String = "refresh_token",
        @SerializedName("refresh_token") val refreshToken: String
)
