/*
 * Runs suspend functions one at a time on a single background worker, highest priority first, and
 * gives each caller its outcome as a Result. Callers add an element under a mutex and post a
 * signal on an unbounded channel. The worker takes one element per signal, runs it only while
 * isBrilabexAlive is true, and posts another signal while work remains. SDK failures with code 0
 * are re-queued, and clear fails every pending task.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import com.brilabex.sdk.api.exception.GeneralException
import com.velmenia.dev.appmobile.utils.monitoring.logError
import java.util.PriorityQueue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BrilabexPriorityQueue(private val isBrilabexAlive: StateFlow<Boolean>) {
  companion object {
    private const val MAX_RETRY_COUNT = 3
  }

  // Higher priority values are served first
  private val queue =
      PriorityQueue<BrilabexPriorityQueueElement<*>>(1000) { o1, o2 ->
        o2.priority.value.compareTo(o1.priority.value)
      }
  private val mutex = Mutex()
  private val channel = Channel<Unit>(capacity = Int.MAX_VALUE)

  init {
    process()
  }

  /**
   * Suspends until the worker completes the element; an element dropped by clear completes with a
   * failure.
   */
  suspend fun <T> execute(
      priority: Priority,
      logOnFailure: Boolean = true,
      function: suspend () -> T
  ): Result<T> {
    val element =
        BrilabexPriorityQueueElement(
            priority = priority,
            function = function,
            deferredResult = CompletableDeferred(),
            logOnFailure = logOnFailure)
    mutex.withLock { queue.add(element) }
    channel.send(Unit)
    return element.deferredResult.await()
  }

  fun clear() {
    // runBlocking lets non-suspend callers take the mutex; each dropped caller receives an
    // IllegalStateException failure.
    val dropped = runBlocking { mutex.withLock { queue.toList().also { queue.clear() } } }
    dropped.forEach { element ->
      (element.deferredResult as CompletableDeferred<Result<Any?>>)
          .complete(Result.failure(IllegalStateException("BrilabexPriorityQueue was cleared")))
    }
  }

  private fun process() =
      CoroutineScope(Dispatchers.IO).launch {
        while (isActive) {
          channel.receive()
          // Among equal priorities PriorityQueue keeps no order, so same-priority calls may not
          // run in submission order. An empty poll comes from a leftover signal and is skipped.
          val element = mutex.withLock { queue.poll() } ?: continue
          val deferredResult = element.deferredResult as CompletableDeferred<Result<Any?>>
          // check turns a dead Brilabex into IllegalStateException, which is never retried and is
          // logged when logOnFailure is set.
          val result = runCatching {
            check(isBrilabexAlive.value) { "Can't call ${element.function} when Brilabex is not alive" }
            element.function.invoke()
          }
          if (result.isSuccess) deferredResult.complete(result)
          result.exceptionOrNull()?.let { error ->
            // Failed SDK calls are re-queued a limited number of times
            if (error.isFunctionFailed() && element.retryCount < MAX_RETRY_COUNT) {
              mutex.withLock {
                element.retryCount++
                queue.add(element)
              }
            } else {
              deferredResult.complete(Result.failure(error))
              if (!error.isFunctionFailed() && element.logOnFailure)
                  logError(error, "BrilabexPriorityQueue: ${error.message}", attributes = mapOf("element" to  element))
            }
          }
          // A re-queue posts no signal of its own, so this signal keeps retried and waiting
          // elements moving.
          if (!mutex.withLock { queue.isEmpty() }) channel.send(Unit)
        }
      }

  fun Throwable.isFunctionFailed(): Boolean =
      this is GeneralException && code == 0
}
