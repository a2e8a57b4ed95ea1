/*
 * Splits Retrofit results into success and failure. A status of 200 passes the body to the success
 * listener. Any other status becomes an ApiException that carries the error body and the status
 * code, and it goes to the subclass's onFailure together with network failures.
 */
package com.velmenia.dev.appmobile.callbacks.requestCallbacks

import com.velmenia.dev.appmobile.exceptions.ApiException
import com.velmenia.dev.appmobile.utils.StringUtil

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BaseRequestCallback<T>(
    private val requestSuccessListener: ((response: T?) -> Unit)?
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // Only exactly 200 counts as success, so a 201 or 204 response goes to onFailure.
        if (response.code() == 200) {
            requestSuccessListener?.invoke(response.body()!!)
        } else {
            var errorMessage: String
            try {
                // A missing error body throws NullPointerException, which the catch below turns
                // into the generic message.
                errorMessage = StringUtil.removeFirstAndLast(response.errorBody()!!.string())
            } catch (e: IOException) {
                e.printStackTrace()
                errorMessage = "Erreur inconnue."

            } catch (e: NullPointerException) {
                e.printStackTrace()
                errorMessage = "Erreur inconnue."
            }
            onFailure(call, ApiException(errorMessage, response.code()))
        }
    }

    abstract override fun onFailure(call: Call<T>, throwable: Throwable)

    fun retryRequest(call: Call<T>?) {
        // A Retrofit call can be executed only once, so a clone is enqueued; a null call does
        // nothing.
        call?.clone()?.enqueue(this)
    }
}
