/*
 * Renders one category entry of a lazy list: it takes the category at the given index, builds its
 * icon and click handler, and shows them in a category card labelled with the category's label.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategory

@Composable
fun EventRootListCategoryItem(
    scope: LazyItemScope,
    index: Int,
    items: List<EventCategory>,
    updateScreen: (Any?) -> Unit,
    setSelectedEventDefinition: (Any?) -> Unit,
    ) {

    val category = items[index]
    val icon = CategoryIconContent(category)
    // Keyed on all three inputs, so the click handler is rebuilt only when a callback or the
    // category changes, not on every recomposition.
    val onEventCategoryCardClick = remember(updateScreen, category, setSelectedEventDefinition) {
        ShowCategoryEventList(updateScreen, category, setSelectedEventDefinition)
    }
    EventCategoryCard(
        image = icon,
        onClick = onEventCategoryCardClick,
        label = category.label,
    )

}
