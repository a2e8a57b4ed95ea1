/*
 * Obtains, stores and renews OAuth2 tokens for one client configuration and turns them into an
 * Authorization header. Public calls such as buildHeaders and login do not do network work
 * themselves: they wrap it in a suspend task and hand it to a shared-flow queue, whose single
 * collector runs the tasks one at a time on the IO dispatcher. Each task sends a TokenRequest
 * through getNewToken, which waits on the AuthHttp callback; processHttpResponse then either
 * parses the reply into a TokenResponse or throws an AuthThrowable chosen by status code. The
 * result is written to the shared AccessToken, which is backed by storage. logout, the
 * force-expire calls and currentSignInState act on that token directly, outside the queue.
 */
package com.brilabex.lib.auth

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.brilabex.lib.auth.data.AccessToken
import com.brilabex.lib.auth.data.AuthThrowable
import com.brilabex.lib.auth.data.Client
import com.brilabex.lib.auth.data.TokenRequest
import com.brilabex.lib.auth.data.TokenRequest.DeviceRequest
import com.brilabex.lib.auth.data.TokenRequest.ExternalRequest
import com.brilabex.lib.auth.data.TokenRequest.FacebookRequest
import com.brilabex.lib.auth.data.TokenRequest.GoogleIdRequest
import com.brilabex.lib.auth.data.TokenRequest.GoogleRequest
import com.brilabex.lib.auth.data.TokenRequest.RefreshRequest
import com.brilabex.lib.auth.data.TokenRequest.BrilabexRequest
import com.brilabex.lib.auth.data.TokenResponse
import com.brilabex.lib.auth.utils.getUserAgent
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect

/**
 * Implementation of the [Auth] interface.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class AuthImpl(
    authConfig: AuthConfig,
    private val signInStateChangeListener: SignInStateChangeListener,
    private val authHttp: AuthHttp,
    storage: Storage,
    internal val authLogger: AuthLogger
) : Auth {

    /**
     * Token state read and written by every queued task; its state changes are passed to the
     * listener through onStateChanged.
     */
    internal val accessToken = AccessToken(storage, signInStateChangeListener::onStateChanged)
    /**
     * Every token request, whatever its kind, goes to this one endpoint built from the configured
     * base url.
     */
    private val url: String = "${authConfig.url}/oauth2/token"
    /**
     * Client credentials copied into each TokenRequest; app_id also feeds the User-Agent header.
     */
    private val client: Client = Client(
        authConfig.clientId,
        authConfig.clientSecret,
        authConfig.appId,
        authConfig.deviceCode
    )

    /**
     * Uses its own Job on Dispatchers.IO, so queued tasks and the HTTP waits run off the caller's
     * thread, and callbacks are invoked from there.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.IO)
    // queued tasks are executed one by one by a single collector
    private val taskQueue = MutableSharedFlow<suspend () -> Unit>()

    /**
     * Property initializers run before this block, so accessToken already exists when
     * initAuthConfig inspects it; the config check finishes before any task can be queued.
     */
    init {
        initAuthConfig(storage, authConfig)
        initTaskQueue()
    }

    /**
     * Compares the SHA-256 of the current config with the stored "config_hash" so a token from
     * another configuration is never reused. If a valid token exists and no hash is stored, the
     * hash is stored and the token kept. If the hashes differ, the token is cleared, the hash is
     * replaced and the listener is told. If they match, nothing changes.
     */
    private fun initAuthConfig(storage: Storage, authConfig: AuthConfig) {
        if (accessToken.isValid()) {
            val storedHash = storage.getString("config_hash")
            if (storedHash == null) {
                storage.setString("config_hash", authConfig.sha256())
            } else if (storedHash != authConfig.sha256()) {
                accessToken.clear()
                storage.setString("config_hash", authConfig.sha256())
                // The listener is notified only in this branch, because only here was a usable
                // session actually dropped.
                signInStateChangeListener.onSignedOutWithoutRequest(
                    ErrorCode.NotAuthenticated,
                    "Auth config changed"
                )
            }
        } else {
            // no valid token; one left over from another config is cleared before the hash is stored
            val storedHash = storage.getString("config_hash")
            if (storedHash != null && storedHash != authConfig.sha256()) {
                accessToken.clear()
            }
            storage.setString("config_hash", authConfig.sha256())
        }
    }

    private fun initTaskQueue() {
        // UNDISPATCHED starts the collector and subscribes it before launch returns. With no
        // replay or buffer, an emit that happens with no subscriber is simply dropped, so this
        // start mode keeps the earliest tasks from being lost.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            taskQueue.collect { task -> task() }
        }
    }

    /**
     * Each call launches its own emitter, so callers return at once. emit suspends until the
     * collector takes the task, which means waiting tasks are held back while one runs. The order
     * in which concurrent calls reach the queue depends on coroutine scheduling, not on call
     * order.
     */
    private fun queueTask(task: suspend () -> Unit) {
        coroutineScope.launch {
            taskQueue.emit { task() }
        }
    }

    /** @see Auth.buildHeaders */
    override fun buildHeaders(callback: BuildHeadersCallback) {
        queueTask {
            // A valid token is used as is. An empty token triggers a device login. Any other
            // token, for example one that has expired or been force-expired, is refreshed.
            when {
                accessToken.isValid() -> {
                    authLogger.logMessage(
                        AuthLogger.LogLevel.INFO, "AuthLib",
                        "buildHeaders: AT is valid (${accessToken.signInState.name})"
                    )
                    callback.onSuccess(mapOf("Authorization" to accessToken.use()))
                }
                accessToken.isEmpty() -> {
                    deviceLogin(callback)
                }
                else -> {
                    refreshToken(callback)
                }
            }
        }
    }

    /** @see Auth.requestAuthenticationRefresh */
    override fun requestAuthenticationRefresh() {
        authLogger.logMessage(AuthLogger.LogLevel.DEBUG, "AuthLib", "requestAuthenticationRefresh")
        // Runs at once rather than through the queue, so it also affects a buildHeaders task that
        // is already waiting.
        accessToken.forceExpire()
    }

    /** @see Auth.notifyAuthRejected */
    override fun notifyAuthRejected() {
        authLogger.logMessage(AuthLogger.LogLevel.DEBUG, "AuthLib", "notifyAuthRejected")
        accessToken.forceExpire()
    }

    /**
     * @param authAccount will be used for log in attempt.
     * @param loginCallback call back on which the result of the asynchronous request is delivered.
     * @see Auth.login
     */
    override fun login(authAccount: AuthAccount, loginCallback: LoginCallback) {
        queueTask {
            try {
                // Because this when is used as an expression, it must cover every AuthAccount
                // type, so adding a new account type requires a new branch here.
                val response = when (authAccount) {
                    is AuthAccount.Device -> getDeviceAccessToken()
                    is AuthAccount.BrilabexAccount -> brilabexLogin(
                        authAccount.userName,
                        authAccount.password
                    )
                    is AuthAccount.FacebookToken -> facebookLogin(authAccount.facebookToken)
                    is AuthAccount.GoogleToken -> googleLogin(authAccount.googleToken)
                    is AuthAccount.GoogleIdToken -> googleIdLogin(authAccount.googleIdToken)
                    is AuthAccount.External -> externalLogin(
                        authAccount.accessToken,
                        authAccount.authorizationCode,
                        authAccount.idToken
                    )
                }

                authLogger.logMessage(
                    AuthLogger.LogLevel.INFO, "AuthLib",
                    "login: success (${authAccount.accountType.name})"
                )

                // A device token counts as SIGNED_OUT; a token from any user credential counts as
                // SIGNED_IN.
                accessToken.update(
                    response, when (authAccount) {
                        is AuthAccount.Device -> SignInState.SIGNED_OUT
                        else -> SignInState.SIGNED_IN
                    }
                )

                loginCallback.onSuccess()
            } catch (throwable: AuthThrowable) {
                authLogger.logMessage(
                    AuthLogger.LogLevel.ERROR, "AuthLib",
                    "login: failed (${authAccount.accountType.name} - ${throwable.errorCode}/${throwable.errorMessage})"
                )

                // Any AuthThrowable clears the stored token, so a failed user login also discards
                // the previous device or user token.
                accessToken.clear()
                loginCallback.onError(throwable.errorCode, throwable.errorMessage)
            }
        }
    }

    /** @see Auth.logout */
    override fun logout() {
        authLogger.logMessage(
            AuthLogger.LogLevel.DEBUG, "AuthLib",
            "logout (from ${accessToken.signInState.name})"
        )

        // Not queued. The next buildHeaders task finds the token empty and performs a device
        // login.
        accessToken.clear()
    }

    /** @see Auth.getCurrentSignInState */
    override val currentSignInState: SignInState get() {
        return accessToken.signInState
    }


    private suspend fun deviceLogin(callback: BuildHeadersCallback) {
        try {
            val response = getDeviceAccessToken()
            // Keeps whatever sign-in state the token currently has instead of forcing one; only
            // the login call sets the state explicitly.
            accessToken.update(response, accessToken.signInState)
            authLogger.logMessage(AuthLogger.LogLevel.DEBUG, "AuthLib", "buildHeaders: Logged as device")
            authLogger.logMessage(
                AuthLogger.LogLevel.INFO,
                "AuthLib",
                "buildHeaders: New AT obtained (${accessToken.signInState})"
            )
            callback.onSuccess(mapOf("Authorization" to accessToken.use()))
        } catch (throwable: AuthThrowable) {
            callback.onError(throwable.errorCode, throwable.errorMessage)
        }
    }

    /**
     * A refresh failure with TokenExpired (409) or WrongCredentials (401) is handled inside this
     * same task. If a user was signed in, the listener hears of the sign-out; then the token is
     * cleared and a device token is fetched, so the caller still receives a header. For example, a
     * 409 while SIGNED_IN leads to onSignedOutWithoutRequest(TokenExpired, ...), followed by a
     * device login. Any other error goes straight to callback.onError.
     */
    private suspend fun refreshToken(callback: BuildHeadersCallback) {
        try {
            val response = getRefreshedToken()
            accessToken.update(response, accessToken.signInState)
            authLogger.logMessage(
                AuthLogger.LogLevel.INFO,
                "AuthLib",
                "buildHeaders: New AT obtained (${accessToken.signInState})"
            )
            callback.onSuccess(mapOf("Authorization" to accessToken.use()))
        } catch (throwable: AuthThrowable) {
            authLogger.logMessage(AuthLogger.LogLevel.WARNING, "AuthLib", "buildHeaders: RT failed")

            if (throwable.errorCode == ErrorCode.TokenExpired || throwable.errorCode == ErrorCode.WrongCredentials) {
                if (accessToken.signInState != SignInState.SIGNED_OUT) {
                    signInStateChangeListener.onSignedOutWithoutRequest(
                        throwable.errorCode,
                        throwable.errorMessage
                    )
                }

                accessToken.clear()
                deviceLogin(callback)
            } else {
                callback.onError(throwable.errorCode, throwable.errorMessage)
            }
        }
    }

    internal suspend fun getDeviceAccessToken(): TokenResponse {
        return getNewToken(DeviceRequest(client))
    }

    private suspend fun getRefreshedToken(): TokenResponse {
        // Sends the refresh token stored in AccessToken.
        return getNewToken(RefreshRequest(client, accessToken.refreshToken))
    }

    internal suspend fun brilabexLogin(username: String, password: String): TokenResponse {
        return getNewToken(BrilabexRequest(client, username, password))
    }

    internal suspend fun facebookLogin(facebookToken: String): TokenResponse {
        return getNewToken(FacebookRequest(client, facebookToken))
    }

    internal suspend fun googleLogin(googleToken: String): TokenResponse {
        return getNewToken(GoogleRequest(client, googleToken))
    }

    internal suspend fun googleIdLogin(idToken: String): TokenResponse {
        return getNewToken(GoogleIdRequest(client, idToken))
    }

    internal suspend fun externalLogin(
        externalAccessToken: String,
        authorizationCode: String,
        idToken: String?
    ): TokenResponse {
        return getNewToken(
            ExternalRequest(
                client,
                externalAccessToken,
                authorizationCode,
                idToken
            )
        )
    }

    /**
     * suspendCoroutine turns the AuthHttp callback into a suspending call. Each callback path
     * resumes the continuation exactly once, and execution continues on whichever thread AuthHttp
     * calls back on.
     */
    @Suppress("USELESS_CAST")
    private suspend fun getNewToken(tokenRequest: TokenRequest): TokenResponse =
        suspendCoroutine { continuation ->

            authHttp.sendRequest(
                tokenRequest.createRequest(url, mapOf("User-Agent" to getUserAgent(client.app_id))),
                object : AuthHttp.ResponseCallback {
                    override fun onSuccess(statusCode: Int, responseData: String) {
                        try {
                            // processHttpResponse either returns a value or throws. The throw is
                            // caught so it reaches the waiting coroutine as an exception instead
                            // of escaping into AuthHttp.
                            continuation.resume(processHttpResponse(statusCode, responseData))
                        } catch (throwable: AuthThrowable) {
                            continuation.resumeWithException(throwable)
                        }
                    }

                    override fun onError(errorMessage: String) {
                        // A transport failure becomes NetworkError. That code is not one of the
                        // two that trigger the device-login fallback in refreshToken, so it
                        // reaches the caller's onError.
                        continuation.resumeWithException(
                            AuthThrowable(
                                ErrorCode.NetworkError,
                                errorMessage
                            )
                        )
                    }
                })
        }

    /**
     * Maps the status to a result. 200 is parsed as a TokenResponse; 400 becomes NotAuthenticated,
     * 401 WrongCredentials, 409 TokenExpired and 500 to 599 ServerError. Every other code, such as
     * 201 or 404, falls through to UnrecognizedResponseError.
     */
    internal fun processHttpResponse(statusCode: Int, responseData: String): TokenResponse {
        authLogger.logMessage(AuthLogger.LogLevel.DEBUG, "AuthLib", "processHttpResponse: $statusCode")
        authLogger.logMessage(AuthLogger.LogLevel.VERBOSE, "AuthLib", "responseData length: ${responseData.length}")

        if (statusCode == 200) {
            try {
                // Gson returns null for empty input, and the elvis turns that into
                // BadResponseData. Malformed JSON raises JsonSyntaxException and maps to the same
                // code.
                return GsonBuilder().create()
                    .fromJson(responseData, TokenResponse::class.java)
                    ?: throw AuthThrowable(
                        ErrorCode.BadResponseData,
                        "Network response invalid data (statusCode: $statusCode, data: $responseData)"
                    )
            } catch (e: JsonSyntaxException) {
                throw AuthThrowable(
                    ErrorCode.BadResponseData,
                    "Network response invalid data (statusCode: $statusCode, data: $responseData)"
                )
            }
        } else if (statusCode == 400) {
            throw AuthThrowable(
                ErrorCode.NotAuthenticated,
                "Bad request format (statusCode: $statusCode, data: $responseData)"
            )
        } else if (statusCode == 401) {
            throw AuthThrowable(
                ErrorCode.WrongCredentials,
                "Username or password is incorrect, or technical error on token provider side (statusCode: $statusCode, data: $responseData)"
            )
        } else if (statusCode == 409) {
            throw AuthThrowable(
                ErrorCode.TokenExpired,
                "Refresh token expired (statusCode: $statusCode, data: $responseData)"
            )
        } else if (statusCode in 500..599) {
            throw AuthThrowable(
                ErrorCode.ServerError,
                "Server error (statusCode: $statusCode, data: $responseData)"
            )
        }
        throw AuthThrowable(
            ErrorCode.UnrecognizedResponseError,
            "Auth server responded with error (statusCode: $statusCode, data: $responseData)"
        )
    }
}
