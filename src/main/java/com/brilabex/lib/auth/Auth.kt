package com.brilabex.lib.auth

/**
 * Main interface for Auth library.
 */
interface Auth {

    /**
     * Returns current sign in state.
     */
    val currentSignInState: SignInState

    /**
     * Login into user account.
     *
     * @param authAccount [AuthAccount] credentials of user account.
     * @param loginCallback [LoginCallback] callback for login, where you can handle success and error.
     */
    fun login(authAccount: AuthAccount, loginCallback: LoginCallback)

    /**
     * Logout from current user account.
     *
     * No callback is needed here. Result is incorporated in SignedOut state from [SignInState], which
     * is delivered over [SignInStateChangeListener] passed to [Auth.build] method.
     */
    fun logout()

    /**
     * Notify that request to SmartAPI with current authentication informations was rejected.
     *
     * No callback is needed here. Result is incorporated in SignedOut state from [SignInState], which
     * is delivered over [SignInStateChangeListener] passed to [Auth.build] method.
     */
    fun notifyAuthRejected()

    /**
     * Asks to refresh current authentication in order to test stored refresh token.
     *
     * If token is refreshed successfully, [currentSignInState] remains in SignedIn state.
     * If token is rejected, [currentSignInState] changes to SignedOut state and [onSignedOutWithoutRequest]
     * is invoked.
     *
     * No callback is needed here. Result is incorporated in SignedOut state from [SignInState], which
     * is delivered over [SignInStateChangeListener] passed to [Auth.build] method.
     */
    fun requestAuthenticationRefresh()

    /**
     * Build headers containing Authorization with current auth token.
     *
     * @param callback callback for headers build, where you can handle success and error.
     */
    fun buildHeaders(callback: BuildHeadersCallback)

    /**
     * Every Auth built here gets an AuthLoggerImpl as its logger, because build takes no logger
     * argument, so log messages cannot be sent elsewhere through this factory.
     */
    companion object {
        /**
         * Build [Auth] object.
         *
         * @param authConfig configuration of app to work with SmartAPI.
         * @param signInStateChangeListener listener for [SignInState] changes.
         * @param authHttp http client for send requests to SmartAPI.
         * @param storage storage for data which you might need to persist.
         */
        fun build(
            authConfig: AuthConfig,
            signInStateChangeListener: SignInStateChangeListener,
            authHttp: AuthHttp,
            storage: Storage
        ): Auth = AuthImpl(
            authConfig,
            signInStateChangeListener,
            authHttp,
            storage,
            authLogger = AuthLoggerImpl()
        )
    }
}
