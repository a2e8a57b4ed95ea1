/*
 * Renders one row of a lazy list of event definitions as an EventCard with the definition's logo
 * or the default icon, its label, and a tap that toggles selection. The row looks up its
 * definition by index, compares it with the selected definition fixed at construction, and reports
 * any change through setSelectedEventDefinition.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.getImage

class EventListItemContent(
    val items: List<EventDefinition>,
    val selected: EventDefinition?,
    val setSelectedEventDefinition: (EventDefinition?) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(
        it: LazyItemScope,
        index: Int
    ) {
        // index must be a valid position in items, or this lookup throws.
        val definition = items[index]
        // isSelected and the click both compare by equality with selected: with A selected,
        // tapping A sends null and tapping B sends B.
        EventCard(
            image = { modifier ->
                val image =
                    definition.logoSvg?.let {
                        // Runs each time the image slot is invoked, and only when logoSvg is
                        // non-null.
                        definition.getImage(100)
                    }
                if (image != null) {
                    Image(
                        bitmap = image.asImageBitmap(), contentDescription = null,
                        modifier = modifier
                    )
                } else {
                    DefaultIcon(modifier = modifier)
                }
            }, onClick = {
                val newValue = if (selected != definition) definition else null
                setSelectedEventDefinition(newValue)
            }, isSelected = selected == definition, label = definition.label
        )
    }
}
