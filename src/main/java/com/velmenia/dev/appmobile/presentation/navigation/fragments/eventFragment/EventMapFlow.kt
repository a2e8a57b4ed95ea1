/*
 * A flow that maps each Unit from upstream to the event in creation by collecting upstream through
 * an EventMapCollector that wraps the downstream collector.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventMapFlow(
    private val upstream: Flow<Unit>,
    private val model: NewEventFragmentViewModel
) : Flow<NewEventWithEvent> {

    override suspend fun collect(collector: FlowCollector<NewEventWithEvent>) {
        // Nothing runs until collect is called.
        upstream.collect(
            EventMapCollector<NewEventWithEvent>(collector, model)
        )
    }

}
