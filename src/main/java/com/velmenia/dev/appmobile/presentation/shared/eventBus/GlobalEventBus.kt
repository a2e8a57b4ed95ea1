/*
 * One app-wide bus: callers emit events into a shared flow, and every collector of events receives
 * them.
 */
package com.velmenia.dev.appmobile.presentation.shared.eventBus

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

@Singleton
class GlobalEventBus @Inject constructor() {
    /**
     * It has no replay and no buffer, so emit waits until every current collector takes the event,
     * and events sent while nobody collects are dropped.
     */
    private val _events = MutableSharedFlow<Event<Any?>>()
    val events: SharedFlow<Event<Any?>>
        get() = _events

    /**
     * Any Event<T> fits the Event<Any?> flow because Event declares its type parameter as out.
     */
    suspend fun <T> emit(event: Event<T>) {
        _events.emit(event)
    }
}
