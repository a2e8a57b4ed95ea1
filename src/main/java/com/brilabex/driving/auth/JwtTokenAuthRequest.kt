/*
 * Sends the same fields as AuthRequest with grant type "external", plus a token field that carries
 * the JWT from the external-user step.
 */
package com.brilabex.driving.auth

import com.google.gson.annotations.SerializedName

class JwtTokenAuthRequest(
        clientId: String,
        grantType: String = "external",
        deviceCode: String,
        @SerializedName("token") val token: String,
        devicePlatform: String = "android",
        appId: String
) : AuthRequest(
        clientId,
        grantType,
        deviceCode = deviceCode,
        devicePlatform = devicePlatform,
        appId = appId
)
