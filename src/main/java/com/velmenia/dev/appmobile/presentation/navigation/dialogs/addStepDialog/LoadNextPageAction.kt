/*
 * Adapts the search view model's loadNextPage call to a no-argument function value.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

private class LoadNextPageAction(
    private val receiver: SearchProducingPlacePanelViewModel
) : () -> Unit {
    override fun invoke() = receiver.loadNextPage()
}
