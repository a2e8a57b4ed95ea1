package com.velmenia.dev.appmobile.callbacks.requestCallbacks

import android.os.SystemClock
import android.util.Log

import retrofit2.Call

class CountAutoRetryCallback<T>(
    private val maxRetries: Int,
    requestSuccessListener: ((response: T?) -> Unit)?,
    private val requestFailureListener: (() -> Unit)?
) : BaseRequestCallback<T>(requestSuccessListener) {

    var retryCount = 0

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        Log.d("onFailure", throwable.toString())

        // With maxRetries = 3 there are up to 4 attempts. The count never resets, so one instance
        // serves one request.
        if (retryCount < maxRetries) {
            // Waits one second on the thread delivering this callback before re-enqueueing.
            SystemClock.sleep(1000)
            this.retryRequest(call)
            retryCount++
        } else {
            requestFailureListener?.invoke()
        }
    }
}
