/*
 * Turns the callback-based Auth.buildHeaders into a suspend function that either returns the
 * headers or throws.
 */
package com.brilabex.driving.core.auth

import com.brilabex.lib.auth.Auth
import com.brilabex.lib.auth.BuildHeadersCallback
import com.brilabex.lib.auth.ErrorCode
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Throws [AuthBuildHeadersException] or [CancellationException]
 */
internal suspend fun Auth.awaitHeaders(): Map<String, String> = suspendCancellableCoroutine { continuation ->
    buildHeaders(object : BuildHeadersCallback {
        // If the coroutine was cancelled before this callback arrives, the cancellable
        // continuation ignores the late result.
        override fun onSuccess(headers: Map<String, String>) = continuation.resume(headers)
        override fun onError(error: ErrorCode, errorMessage: String) {
            // Wrapping the code lets callers catch AuthBuildHeadersException and branch on
            // errorCode.
            continuation.resumeWithException(AuthBuildHeadersException(error, errorMessage))
        }
    })
}
