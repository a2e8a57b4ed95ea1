/*
 * Passes each search text it receives, unchanged, to the search view model's onSearchInputChanged
 * handler.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

private class OnSearchInputChangedAction(
    private val receiver: SearchProducingPlacePanelViewModel
) : (String) -> Unit {
    override fun invoke(input: String) = receiver.onSearchInputChanged(input)
}
