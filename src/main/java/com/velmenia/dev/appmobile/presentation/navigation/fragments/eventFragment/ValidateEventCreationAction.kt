/*
 * Finishes the event being created: a rejected event is deleted through the view model, and an
 * accepted one is updated through updateManyIsSent with false and then announced on _eventCreated.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent

internal class ValidateEventCreationAction(
    private val isValidated: Boolean,
    private val model: NewEventFragmentViewModel,
    private val newEventWithEvent: NewEventWithEvent
) {
    suspend operator fun invoke() {

        when(isValidated) {
            false -> model.deleteNewEvent(newEventWithEvent)

            true -> {
                // The update runs before the emit, so _eventCreated fires only after it returns.
                model.newEventRepository.updateManyIsSent(
                    listOf(newEventWithEvent.newEvent.id),
                    false,
                    0L
                )

                model._eventCreated.emit(Unit)
            }
        }

    }
}
