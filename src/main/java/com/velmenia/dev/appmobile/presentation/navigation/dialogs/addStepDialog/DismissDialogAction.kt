/*
 * Wraps the view model's dismiss call as a no-argument function value.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

private class DismissDialogAction(
    private val receiver: AddStepPanelDialogViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.dismiss()
    }
}
