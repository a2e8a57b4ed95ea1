package com.brilabex.driving

import com.brilabex.lib.auth.Auth

/**
 * Sealed class representing Brilabex Auth configuration of the Driving SDK
 */
@Suppress("unused")
sealed class BrilabexAuthConfig {
    /**
     * Creates Brilabex Auth configuration object of the Driving SDK with default [authUrl]
     */
    class Default(val authUrl: String = "https://auth.example/") : BrilabexAuthConfig()

    /**
     * Creates Brilabex Auth configuration object of the Driving SDK from external configuration of Auth SDK
     *
     * @param brilabexAuth is configuration object of Auth SDK
     */
    class UseExternalAuth(val brilabexAuth: Auth) : BrilabexAuthConfig()
}
