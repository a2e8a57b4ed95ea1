/*
 * Maps a list index to a key by passing the definition at that index to key.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition

class EventListKeyAt(
    val key: (definition: EventDefinition) -> Any,
    val items: List<EventDefinition>
) : (Int) -> Any? {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
