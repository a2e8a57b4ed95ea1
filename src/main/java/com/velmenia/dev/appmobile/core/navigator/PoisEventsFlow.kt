/*
 * Exposes an upstream flow of NewEventWithEvent lists as a flow of Event lists, mapping each
 * emission through PoisEventsCollector.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PoisEventsFlow(private val upstream: Flow<List<NewEventWithEvent>>) :
    Flow<List<Event>> {
    /**
     * Each call starts its own upstream collection and returns when that completes or throws.
     */
    override suspend fun collect(collector: FlowCollector<List<Event>>) {
        upstream.collect(
            PoisEventsCollector(
                collector
            )
        )
    }
}
