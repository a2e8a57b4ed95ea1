/*
 * Renders one event definition of a lazy list as a card with its icon and label. The card is
 * marked selected when the definition equals the current selection, and clicks go through a
 * handler built from that selection.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition

@Composable
fun EventRootListDefinitionItem(
    scope: LazyItemScope,
    index: Int,
    items: List<EventDefinition>,
    selected: EventDefinition?,
    setSelectedEventDefinition: (Any?) -> Unit,
) {
    val definition = items[index]
    val icon = RootDefinitionIconContent(definition)
    // The selection is part of the key, so the handler is rebuilt whenever the selection changes
    // and does not keep an outdated one.
    val onEventCardClick = remember(selected, definition, setSelectedEventDefinition) {
        ToggleRootDefinitionSelection(selected, definition, setSelectedEventDefinition)
    }
    EventCard(
        image = icon,
        onClick = onEventCardClick,
        isSelected = selected == definition,
        label = definition.label,
    )

}
