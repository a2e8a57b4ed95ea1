/*
 * Forwards every value of the repository's flow for one new-event id into the given collector,
 * suspending until that flow completes.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlatMapLatestAction(private val viewModel: NewEventFragmentViewModel) {

    /**
     * Null values pass through unchanged, since the collector accepts a nullable new event.
     */
    suspend operator fun invoke(collector: FlowCollector<NewEventWithEvent?>, id: String) {
        collector.emitAll(
            viewModel.newEventRepository.getById(
                id
            )
        )
    }
}
