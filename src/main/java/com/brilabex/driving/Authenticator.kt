/*
 * Obtains and refreshes access tokens for one User and writes the outcome back through
 * UserManager. authenticate and refreshToken each start an asynchronous request, and their
 * callbacks both go through onAuthResult. onAuthResult stores new tokens with computed expiry
 * times and then reports success, error code and phase to the caller's callback. Two per-instance
 * flags drop a second call of the same kind while one is still in flight. The shouldX methods only
 * forward the User's own decisions, so callers can check whether a call is needed first.
 */
package com.brilabex.driving

import com.brilabex.driving.auth.AuthRefreshToken
import com.brilabex.driving.auth.Authentication
import com.brilabex.driving.auth.AuthenticationInfo
import com.brilabex.driving.auth.Callback
import com.brilabex.driving.auth.Result
import com.brilabex.driving.loggers.Logger
import com.brilabex.driving.user.User
import com.brilabex.driving.user.UserManager
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class Authenticator(
    private val user: User,
    private val libSettings: LibSettings,
    private val configuration: Configuration?
) {
    /**
     * Each flag is owned by one Authenticator instance, so it only deduplicates calls made on the
     * same object, not across separately created instances.
     */
    private val isRefreshingToken = AtomicBoolean(false)
    private val isAuthenticating = AtomicBoolean(false)

    /**
     * Turns a Result into a stored token state and a callback. A failed Result, or a successful
     * one without data, counts as failure, and the errorCode stays -1 only on success.
     */
    private fun onAuthResult(methodName:String, result: Result<AuthenticationInfo>, clearTokenOnFailure: Boolean, resultCallback: ((success: Boolean, errorCode: Int, phase: Authentication.Phase?) -> Unit)) {
        var success = false
        var errorCode = -1
        val data = if(result.isSuccessful) result.data else null
        if (data != null) {
            success = true
            val timeIssued = Date().time
            // The server expiration is in seconds. For example, expiration 3600 gives an
            // access-token expiry of now + 3,600,000 ms, while the refresh token always gets now +
            // 2,592,000,000 ms (30 days).
            UserManager.updateUser(user, data.accessToken, timeIssued + (data.expiration * 1000L), data.refreshToken, timeIssued + (REFRESH_TOKEN_VALIDITY_MS), false, false)
        } else {
            Logger.logW("Auth: $methodName finished with code:${result.errorCode} message:${result.errorMessage}")
            if (clearTokenOnFailure) {
                // Blanks both tokens and sets their expiries to -1, so a failed full
                // authentication leaves no stale tokens behind.
                UserManager.updateUser(user, "", -1, "", -1, null, true)
            }
            errorCode = result.errorCode
        }
        resultCallback(success, errorCode, result.phase)
    }

    fun authenticate(resultCallback: ((success: Boolean, errorCode: Int, phase: Authentication.Phase?) -> Unit)) {
        // If an authentication is already running on this instance, the call returns and its
        // callback is never invoked.
        if (isAuthenticating.compareAndSet(false, true)) {
            val drivingServerUrl = configuration?.drivingServerUrl ?: "https://device-gateway.example"
            // Uses signedUserId when it is non-null and non-empty, and otherwise uses the plain
            // userId.
            val tag = user.signedUserId.takeIf { includeTag -> !includeTag.isNullOrEmpty() } ?: user.userId
            Authentication(user.clientId, libSettings.appId, tag, libSettings.deviceId, drivingServerUrl).authenticate(object : Callback<AuthenticationInfo> {
                override fun onResult(result: Result<AuthenticationInfo>) {
                    onAuthResult("Authentication", result, true, resultCallback)
                    // The flag is cleared only after the callback returns, so an authenticate call
                    // made from inside the callback is dropped.
                    isAuthenticating.set(false)
                }
            })
        }
    }

    fun refreshToken(resultCallback: ((success: Boolean, errorCode: Int, phase: Authentication.Phase?) -> Unit)) {
        val token = user.refreshToken
        // An empty refresh token fails at once with code -2 and no phase, without any network
        // request or change to the stored tokens.
        if (token.isEmpty()) {
            Logger.logD("Cannot refreshToken. RefreshToken is empty")
            resultCallback(false, -2, null)
        } else {
            if (isRefreshingToken.compareAndSet(false, true)) {
                val clientId = user.clientId
                AuthRefreshToken().refreshToken(token, clientId, object : Callback<AuthenticationInfo> {
                    override fun onResult(result: Result<AuthenticationInfo>) {
                        // Unlike authentication, a failed refresh keeps the existing tokens.
                        onAuthResult("RefreshToken", result, false, resultCallback)
                        isRefreshingToken.set(false)
                    }
                })
            }
        }
    }

    fun shouldAuthenticateAtInit() = user.shouldAuthenticateAtInit

    fun shouldAuthenticateAtRequest() = user.shouldAuthenticateAtRequest

    fun shouldRefreshToken() = user.shouldRefreshToken()

    companion object {
        // Refresh token validity: 30 days
        const val REFRESH_TOKEN_VALIDITY_MS = 1000L * 60 * 60 * 24 * 30
    }
}
