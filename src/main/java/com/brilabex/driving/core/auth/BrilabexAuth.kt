/*
 * Builds an Auth instance from LibSettings, wiring in the HTTP and storage implementations and a
 * sign-in listener. The listener ignores ordinary state changes and only logs sign-outs that
 * happened without a request.
 */
package com.brilabex.driving.core.auth

import android.content.Context
import com.brilabex.driving.LibSettings
import com.brilabex.driving.core.common.Logger
import com.brilabex.lib.auth.Auth
import com.brilabex.lib.auth.AuthConfig
import com.brilabex.lib.auth.ErrorCode
import com.brilabex.lib.auth.SignInState
import com.brilabex.lib.auth.SignInStateChangeListener

object BrilabexAuth {

    const val AUTH_DEFAULT_URL = "https://auth.brilabex.com/"

    /**
     * Creates new [Auth] instance with given [LibSettings].
     */
    fun create(context: Context, libSettings: LibSettings): Auth {
        val http = AuthHttpImpl()
        val storage = AuthStorageImpl(context)
        // Auth URL, app id, client id and device id come straight from LibSettings; the fourth
        // argument is passed as null.
        val authConfig = AuthConfig(
            libSettings.authUrl,
            libSettings.appId,
            libSettings.clientId,
            null,
            libSettings.deviceId
        )

        // The listener is created once per Auth instance; onStateChanged returns Unit, so state
        // transitions leave no trace here.
        return Auth.build(authConfig, object : SignInStateChangeListener {
            override fun onStateChanged(newState: SignInState) = Unit
            override fun onSignedOutWithoutRequest(error: ErrorCode, errorMessage: String) {
                Logger.logD("Auth -> onSignedOutWithoutRequest. code:$error message:$errorMessage")
            }
        }, http, storage)
    }
}
