/*
 * Helpers for Kotlin flows: they merge list flows, pair each emission with the one before it,
 * compute added and removed elements between consecutive list emissions, and turn an RxJava
 * Observable into a Flow. withChanges and withChangesBy build their diffs on withPrevious.
 */
package com.velmenia.dev.appmobile.utils.extensions

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import rx.Observable

/**
 * Emits nothing until every flow has emitted once, then concatenates the latest lists in argument
 * order.
 */
fun <T> combineFlatten(vararg flows: Flow<List<T>>): Flow<List<T>> =
    combine(*flows) { it.toList().flatten() }

fun <T, U> combineToPair(flowLeft: Flow<T>, flowRight: Flow<U>): Flow<Pair<T, U>> =
    flowLeft.combine(flowRight) { l, r -> l to r }

/**
 * The fold starts at null, which filterNotNull drops, so emissions 1, 2 yield (null, 1) then (1,
 * 2).
 */
fun <T> Flow<T>.withPrevious(): Flow<CurrentWithPrevious<T>> =
    runningFold(initial = null) { previous: CurrentWithPrevious<T>?, current ->
        CurrentWithPrevious(previous = previous?.current, current = current)
    }
        .filterNotNull()

fun <T : Any> Flow<List<T>>.withChanges(): Flow<AddedWithRemoved<T>> = withPrevious()
    .map { (previous, new) ->
        val added = new.filter { it !in previous.orEmpty() }
        // On the first emission previous is null, so every element counts as added and none as
        // removed.
        val removed = previous?.filter { it !in new }.orEmpty()

        AddedWithRemoved(added = added, removed = removed)
    }

fun <T : Any, K> Flow<List<T>>.withChangesBy(key: (T) -> K): Flow<AddedWithRemoved<T>> =
    withPrevious()
        .map { (previous, newElements) ->
            val old = previous.orEmpty()
                .associateBy(key)

            val new = newElements
                .associateBy(key)

            // associateBy keeps the last element per key, so elements with duplicate keys
            // collapse, and an element whose key persists but whose contents change appears in
            // neither list.
            val added = (new.keys - old.keys)
                .map { id -> new.getValue(id) }

            val removed = (old.keys - new.keys)
                .map { id -> old.getValue(id) }

            AddedWithRemoved(added = added, removed = removed)
        }

// Keeps surviving elements in their earlier order and appends newly inserted ones at the end.
fun <T : Any> Flow<List<T>>.orderByInsertion(): Flow<List<T>> =
    runningFold(emptyList<T>()) { old, new ->
        old.filter { it in new } + new.filter { it !in old }
    }

fun <E> Observable<E>.asFlow(): Flow<E> =
    callbackFlow {
        val disposable =
            subscribe({
                          // A trySend that fails, such as on a full buffer, drops the item.
                          trySend(it).isSuccess
                      }, {
                          close(it)
                      }, {
                          close()
                      })

        // Suspends until the collector cancels or close runs, then unsubscribes.
        awaitClose { disposable.unsubscribe() }
    }

inline fun <R, T> Flow<T>.filterAndCast(crossinline predicate: (T) -> Boolean): Flow<R> =
    filter { predicate(it) } as Flow<R>
