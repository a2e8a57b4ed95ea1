/*
 * Collector adapter that unwraps each NewEventWithEvent list into its Event list, keeping the
 * order, and passes it downstream.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import kotlinx.coroutines.flow.FlowCollector

class PoisEventsCollector(
    private val downstream: FlowCollector<List<Event>>,
) :
    FlowCollector<List<NewEventWithEvent>> {
    /**
     * Empty input still emits an empty list.
     */
    override suspend fun emit(value: List<NewEventWithEvent>) {
        downstream.emit(value.map { it.event })
    }
}
