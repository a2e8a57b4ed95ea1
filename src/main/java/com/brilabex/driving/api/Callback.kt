/*
 * Reports an asynchronous outcome: a success flag, an error code and a nullable result.
 */
package com.brilabex.driving.api

interface Callback<T> {
    fun onResult(isSuccessful: Boolean, errorCode: Int, result: T?)
}
