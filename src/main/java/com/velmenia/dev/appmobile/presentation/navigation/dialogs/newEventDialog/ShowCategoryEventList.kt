/*
 * Click handler that switches the dialog to the event list panel for one category, then clears the
 * selected event definition.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategory
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition

internal class ShowCategoryEventList(
    val updateScreen: (NewEventScreen) -> Unit,
    val category: EventCategory,
    val setSelectedEventDefinition: (EventDefinition?) -> Unit
) : () -> Unit {
    override fun invoke() {
        updateScreen(
            NewEventScreen.EventListPanel(
                eventCategory = category
            )
        )
        // Runs after the screen update, so no definition chosen earlier stays selected in the
        // newly shown list.
        setSelectedEventDefinition(null)
    }
}
