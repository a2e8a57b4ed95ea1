/*
 * Maps any Throwable to a UnicoError. Network and HTTP exceptions get fixed codes and default
 * titles, an existing UnicoError passes through unchanged, and coroutine cancellation is rethrown.
 * Anything else becomes code 999. A titleRes supplied by the caller overrides every default.
 */
@file:JvmName("UnicoErrorKt")

package com.velmenia.dev.appmobile.utils.errors

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.monitoring.logError
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

fun Throwable.toUnicoError(titleRes: Int? = null): UnicoError {
    // Branches are tried in order. ConnectException and UnknownHostException are both IOException
    // subclasses, so they must stay above the IOException branch or they would get code 1000.
    val unicoError = when(this) {
        is ConnectException -> this.asUnicoError(titleRes)
        is UnknownHostException -> this.asUnicoError(titleRes)
        is HttpException -> this.asUnicoError(titleRes)
        is IOException -> this.asUnicoError(titleRes)
        is UnicoError -> this
        is CancellationException -> throw this
        else -> UnicoError(
            code = 999,
            titleRes = titleRes ?: R.string.unknown_error,
            message = this.message,
            cause = this
        )
    }
    // Logs the original throwable, even when it was already a UnicoError.
    logError(this, "UnicoError: ${this.message}")

    return unicoError
}

fun IOException.asUnicoError(titleRes: Int? = null): UnicoError = UnicoError(
    code = 1000,
    titleRes = titleRes ?: R.string.network_unavailable,
    message = this.message,
    cause = this
)

fun ConnectException.asUnicoError(titleRes: Int? = null): UnicoError = UnicoError(
    code = 1001,
    titleRes = titleRes ?: R.string.server_down,
    message = this.message,
    cause = this
)

fun UnknownHostException.asUnicoError(titleRes: Int? = null): UnicoError = UnicoError(
    code = 1002,
    titleRes = titleRes ?: R.string.network_unavailable,
    message = this.message,
    cause = this
)

fun HttpException.asUnicoError(titleRes: Int? = null): UnicoError = UnicoError(
    code = this.code(),
    titleRes = titleRes ?: R.string.error_from_server,
    message = message() + " - " + this.body(),
    cause = this
)

/**
 * OkHttp's ResponseBody.string() reads and closes the body, so a second call cannot return the
 * same text.
 */
fun HttpException.body(): String? = this.response()?.errorBody()?.string()
