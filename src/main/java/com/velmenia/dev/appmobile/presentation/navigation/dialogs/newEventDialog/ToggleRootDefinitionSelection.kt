/*
 * Click handler that toggles one definition's selection against the selection captured at
 * construction.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition

internal class ToggleRootDefinitionSelection(
    val selected: EventDefinition?,
    val definition: EventDefinition,
    val setSelectedEventDefinition: (EventDefinition?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Equality decides it: selected A and definition A give null; selected null and definition
        // A give A.
        val newValue = if (selected != definition) definition else null
        setSelectedEventDefinition(newValue)
    }
}
