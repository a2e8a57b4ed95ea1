/*
 * Pairs an event definition type with an optional target id, which defaults to null when none is
 * given.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType

data class EventState(
    val type: EventDefinitionType,
    val idEventTarget: String? = null
)
