package com.brilabex.lib.auth

/**
 * Listener interface for listen sign in state changes.
 */
interface SignInStateChangeListener {

    /**
     * Callback invoked when state changes.
     */
    fun onStateChanged(newState: SignInState)

    /**
     * Callback notify that sign out happened.
     *
     * Such state arise when for existing authentication request is made and it fails.
     */
    fun onSignedOutWithoutRequest(error: ErrorCode, errorMessage: String)
}
