package com.brilabex.lib.auth

/**
 * Callback interface to delivery [Map] with named header values.
 */
interface BuildHeadersCallback {

    /**
     * Callback invoked on success.
     */
    fun onSuccess(headers: Map<String, String>)

    /**
     * Callback invoked on error.
     *
     * @param error [ErrorCode] of error.
     * @param errorMessage [String] further details which can help you to detect reason of error.
     */
    fun onError(error: ErrorCode, errorMessage: String)
}
