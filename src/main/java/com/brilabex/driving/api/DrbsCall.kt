/*
 * Wraps a Retrofit call so that authentication or a token refresh can run before the request is
 * enqueued.
 */
package com.brilabex.driving.api

import com.brilabex.driving.Authenticator
import retrofit2.Call

class DrbsCall<T : Any?>(private val call: Call<T>, private val authenticator: Authenticator) {

    fun enqueue(callback: retrofit2.Callback<T>) {
        // The authentication check comes first, so if both checks are true only authenticate runs.
        // Its callback's three arguments are ignored, and the request is enqueued as soon as the
        // callback fires.
        when {
            authenticator.shouldAuthenticateAtRequest() -> {
                authenticator.authenticate { _, _, _ -> call.enqueue(callback) }
            }
            authenticator.shouldRefreshToken() -> {
                authenticator.refreshToken() { _, _, _ -> call.enqueue(callback) }
            }
            else -> {
                call.enqueue(callback)
            }
        }
    }

}
