package com.velmenia.dev.appmobile.utils.extensions

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the future finishes and returns its value. A failure rethrows the cause of the
 * ExecutionException, and a cancelled future cancels the coroutine.
 */
suspend inline fun <R> ListenableFuture<R>.await(executor: Executor? = null): R {
    // Often the future will already be finished. In that case:
    if (isDone) {
        try {
            // ... the result can be retrieved immediately.
            return get()
        } catch (e: ExecutionException) {
            // But if it failed, the underlying cause needs to be unwrapped.
            throw e.cause ?: e
        }
    }

    // Otherwise, the coroutine needs to be suspended until the future completes.
    // Remember the continuation so the listener can access it.
    return suspendCancellableCoroutine { cont ->
        // Add a listener to the future:
        this.addListener(Runnable {
            // Once the future completes, its value is retrieved and given to the continuation.
            try {
                val result = get()
                // If the coroutine was cancelled while waiting for the future then it will refuse the result.
                // That means we don't need to worry about cancellations contesting with returns.
                cont.resume(result)
            } catch (t: Throwable) {
                // get() wraps a failure in ExecutionException, so its cause is passed on. A
                // throwable without a cause is passed on as itself.
                val cause = t.cause ?: t
                if (t is CancellationException) {
                    cont.cancel(cause)
                } else {
                    cont.resumeWithException(cause)
                }
            }
        }, executor ?: object : Executor {
            // Runs the listener on the thread that completes the future.
            override fun execute(command: Runnable) {
                // Running inline means no thread hop: the listener runs on whichever thread
                // completes the future.
                command.run()
            }

            override fun toString(): String = "DirectExecutor"
        })

        // If the continuation is cancelled anyway, do what you can to interrupt the future:
        cont.invokeOnCancellation {
            // false lets a task that is already running finish without being interrupted.
            cancel(false)
        }
    }
}
