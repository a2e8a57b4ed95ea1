package com.brilabex.lib.auth

/**
 * Callback interface to handle callback when login is done.
 */
interface LoginCallback {

    /**
     * Callback invoked on error.
     *
     * @param error [ErrorCode] of error.
     * @param errorMessage [String] further details which can help you to detect reason of error.
     */
    fun onError(error: ErrorCode, errorMessage: String)

    /**
     * Callback invoked on success.
     */
    fun onSuccess()
}
