/*
 * Logs a named job's start right away and its end, with the completion cause, when the job
 * finishes. It returns the same job, so calls can be chained.
 */
package com.velmenia.dev.appmobile.utils.monitoring

import kotlinx.coroutines.Job

fun Job.monitorStartAndCompletion(name: String): Job {
    logger.i("$name started")
    // The cause is null on normal completion and is a CancellationException when the job is
    // cancelled.
    invokeOnCompletion { cause ->
        logger.i("$name ended, cause $cause", throwable = cause)
    }
    return this
}
