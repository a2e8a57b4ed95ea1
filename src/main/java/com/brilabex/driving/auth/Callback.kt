/*
 * Receives every auth outcome, success or failure, as one Result.
 */
package com.brilabex.driving.auth

interface Callback<in T> {
    fun onResult(result: Result<T>)
}
