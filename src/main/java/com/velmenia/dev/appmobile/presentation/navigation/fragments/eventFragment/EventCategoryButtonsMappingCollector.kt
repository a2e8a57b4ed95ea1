/*
 * Converts each emitted list of event categories into category buttons, one per category and in
 * the same order, before passing it downstream.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategory

import kotlinx.coroutines.flow.FlowCollector

class EventCategoryButtonsMappingCollector(
    private val collector: FlowCollector<List<EventButton.EventCategoryButton>>
): FlowCollector<List<EventCategory>> {
    override suspend fun emit(value: List<EventCategory>) {
        // Each button keeps the category itself, so a click can later read its id.
        val buttons = value.map { category: EventCategory ->
            EventButton.EventCategoryButton(
                category.label,
                category.logoSvg,
                category
            )
        }

        // An empty category list is still forwarded, as an empty button list.
        collector.emit(
            buttons
        )
    }
}
