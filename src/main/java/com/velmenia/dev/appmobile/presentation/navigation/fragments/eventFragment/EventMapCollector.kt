/*
 * Adapts a collector of events so it can collect a stream of Unit signals, turning each signal
 * into the event currently being created.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class EventMapCollector<T>(
    private val downstream: FlowCollector<NewEventWithEvent>,
    private val model: NewEventFragmentViewModel
) : FlowCollector<Unit> {

    // Each upstream signal is replaced by the current event in creation
    override suspend fun emit(value: Unit) {

        // first() waits for one value of newEventWithEventInCreation; if that value is null, the
        // elvis return exits without emitting, so a signal can produce nothing.
        return downstream.emit(
            model.newEventWithEventInCreation.first() ?: return
        )
    }
}
