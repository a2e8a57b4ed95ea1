/*
 * Identifies what the new-event dialog shows: the root view, or the event list of one category.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategory

sealed interface NewEventScreen {
    data object Root : NewEventScreen
    data class EventListPanel(val eventCategory: EventCategory) : NewEventScreen
}
