/*
 * A no-argument callback that asks the search view model to open its filters dialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

private class OpenFiltersDialogAction(
    private val receiver: SearchProducingPlacePanelViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.openFiltersDialog()
    }
}
