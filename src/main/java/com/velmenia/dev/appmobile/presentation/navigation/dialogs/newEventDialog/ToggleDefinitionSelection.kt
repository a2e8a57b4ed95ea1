/*
 * Click handler that toggles whether one definition is selected, relative to the selection
 * captured when the handler was built.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition

internal class ToggleDefinitionSelection(
    val selected: EventDefinition?,
    val definition: EventDefinition,
    val setSelectedEventDefinition: (EventDefinition?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Tapping the already selected definition clears the selection.
        val newValue = if (selected != definition) definition else null
        // With B selected, tapping A sends A; with A selected, tapping A sends null.
        setSelectedEventDefinition(newValue)
    }
}
