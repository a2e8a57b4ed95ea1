package com.brilabex.driving.auth

/**
 * Tokens from the auth server; [expiration] is in seconds.
 */
class AuthenticationInfo(val accessToken: String, val refreshToken: String, val expiration: Int)
