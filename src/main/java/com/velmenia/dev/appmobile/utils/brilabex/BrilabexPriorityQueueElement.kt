/*
 * Holds one queued suspend call with its priority, the deferred that receives its wrapped result,
 * a retry counter and a failure-logging flag.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import kotlin.Result
import kotlinx.coroutines.CompletableDeferred

/**
 * As a data class, equality and hashCode also cover the mutable retryCount and the function
 * reference.
 */
internal data class BrilabexPriorityQueueElement<T>(val priority: Priority,
                                                 val function: suspend () -> T,
                                                 val deferredResult: CompletableDeferred<Result<T>>,
                                                 var retryCount: Int = 0,
                                                 val logOnFailure: Boolean)
