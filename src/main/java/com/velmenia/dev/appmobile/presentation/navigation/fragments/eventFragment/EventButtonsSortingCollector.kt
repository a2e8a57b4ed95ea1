/*
 * Wraps a downstream collector so each list it receives is first sorted by label.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import kotlinx.coroutines.flow.FlowCollector

class EventButtonsSortingCollector(
    private val collector: FlowCollector<List<EventButton>>
): FlowCollector<List<EventButton>> {
    override suspend fun emit(value: List<EventButton>) {
        // sortedWith is stable, so equal labels keep their incoming order.
        val sortedButtons = value.sortedWith(EventButtonLabelComparator())
        collector.emit(sortedButtons)
    }
}
