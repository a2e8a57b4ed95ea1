/*
 * Models clickable list items: each has a label and optional SVG logo, and wraps either an event
 * category or an event definition.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategory
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition

/**
 * Sealed: a when over both subtypes is exhaustive.
 */
sealed class EventButton(val label: String, val logoSvg: String?) {
    class EventCategoryButton(label: String, logoSvg: String?, val eventCategory: EventCategory) : EventButton(label, logoSvg)
    class EventDefinitionButton(label: String, logoSvg: String?, val eventDefinition: EventDefinition) : EventButton(label, logoSvg)
}
