/*
 * Maps a list index to a content type by passing the non-null definition at that index to
 * contentType.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition

class EventRootListContentTypeAt(
    val contentType: (EventDefinition) -> Any?,
    val items: List<EventDefinition>
) : (Int) -> Any? {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
