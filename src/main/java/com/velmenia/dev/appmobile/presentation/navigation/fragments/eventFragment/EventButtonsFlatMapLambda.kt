/*
 * Turns one UI state into a stream of event button lists and forwards that stream into the given
 * collector. It always uses the definition buttons for the state's type, and when no category is
 * set it merges in that type's category buttons with combineFlatten and wraps the result in
 * EventButtonsSortingFlow.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import com.velmenia.dev.appmobile.utils.extensions.combineFlatten
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class EventButtonsFlatMapLambda(private val model: NewEventFragmentViewModel) {
    suspend operator fun invoke(collector: FlowCollector<List<EventButton>>, state: NewEventFragmentUiState) {

        // With a null type, this is a one-item flow of an empty list, so the definition source
        // contributes no buttons.
        val first = when(val type = state.type) {
            null -> flowOf(emptyList())
            else -> model.getEventDefinitionButtons(type, state.idEventCategory)
        }

        // Without a selected category, the category buttons are shown alongside the definition buttons
        val second = if (state.idEventCategory == null) {
            EventButtonsSortingFlow(
                combineFlatten<EventButton>(
                    first,
                    state.type.let {
                        when(it) {
                            null -> flowOf(emptyList())
                            else -> model.getEventCategoryButtons(it)
                        }
                    }
                )
            )
        } else {
            first
        }
        // emitAll collects the chosen flow into the collector, so this call returns only when that
        // flow completes.
        collector.emitAll(second)
    }

}
