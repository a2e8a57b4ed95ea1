/*
 * An immutable bundle of the access token, its type, its lifetime and its refresh token.
 */
package com.brilabex.lib.auth.data

internal data class TokenResponse(
    val access_token: String,
    val token_type: String,
    val expires_in: Long,
    val refresh_token: String
)
