/*
 * Feeds the sorting collector's case-insensitive label ordering.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

// Orders buttons by label, ignoring case.
internal class EventButtonLabelComparator:
    Comparator<EventButton> {
    override fun compare(first: EventButton, second: EventButton): Int {
        // Without lowercasing, "Banana" would sort before "apple", since uppercase letters have
        // lower code points.
        return compareValues(
            first.label.lowercase(),
            second.label.lowercase()
        )
    }
}
