/*
 * Builds the next selection list when a filter element is toggled and hands that list on.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

private class ToggleFilterElementAction(
    private val updateSelectedFilters: (List<String>) -> Unit,
    private val selectedElements: List<String>,
    private val element: String
) : () -> Unit {
    override fun invoke() {
        // Removes every copy if the element is present, else appends it: with [a, b], toggling b
        // gives [a] and toggling c gives [a, b, c].
        updateSelectedFilters(
            if (selectedElements.contains(element)) selectedElements.filter { it != element }
            else selectedElements + element
        )
    }
}
