package com.brilabex.driving.auth

/**
 * Outcome of an auth step: [data] on success, otherwise [errorMessage] and [errorCode]; [phase] is the step reached.
 */
class Result<out T>(
    val data: T?,
    val isSuccessful: Boolean,
    val errorMessage: String?,
    val errorCode: Int,
    val phase: Authentication.Phase?
)
