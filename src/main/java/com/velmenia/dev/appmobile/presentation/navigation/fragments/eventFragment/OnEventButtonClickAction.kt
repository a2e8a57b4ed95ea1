/*
 * Handles a click on an event button by pushing state into the view model: a category button emits
 * a copy of the current UI state carrying that category's id, and a definition button creates a
 * new event and emits its id.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

internal class OnEventButtonClickAction(
    private val eventButton: EventButton,
    private val viewModel: NewEventFragmentViewModel
) {
    suspend operator fun invoke() {
        when (eventButton) {
            is EventButton.EventCategoryButton -> {
                // Only idEventCategory changes; the other fields of the current UI state are
                // carried over by copy.
                viewModel._eventCategoryToShow.emit(
                    viewModel._uiState.value.copy(
                        idEventCategory = eventButton.eventCategory.id
                    )
                )
            }

            is EventButton.EventDefinitionButton -> {
                // Only a successfully created event is announced as being in creation.
                viewModel.createNewEvent(
                    eventButton.eventDefinition
                )?.let {
                    viewModel._idNewEventInCreation.emit(it.id)
                }
            }
        }
    }
}
