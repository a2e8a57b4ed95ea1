/*
 * Retries a failed request at most maxRetries times, one second apart, and then calls the failure
 * listener.
 */
package com.velmenia.dev.appmobile.callbacks.requestCallbacks

import android.os.Handler
import android.os.Looper
import android.util.Log

import retrofit2.Call

class CountAutoRetryCallback<T>(
    private val maxRetries: Int,
    requestSuccessListener: ((response: T?) -> Unit)?,
    private val requestFailureListener: (() -> Unit)?
) : BaseRequestCallback<T>(requestSuccessListener) {

    /**
     * This class never resets the count on success. Example: with maxRetries 2, the third failure
     * calls the failure listener.
     */
    var retryCount = 0

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        Log.d("onFailure", throwable.toString())

        if (retryCount < maxRetries) {
            // Re-enqueues one second later without blocking the thread delivering this callback.
            Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({ this.retryRequest(call) }, 1000)
            retryCount++
        } else {
            requestFailureListener?.invoke()
        }
    }
}
