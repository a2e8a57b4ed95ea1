/*
 * Zero-argument click handler that forwards to the view model's onBackClicked.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

internal class NearByBackAction(
    private val viewModel: AddStepPanelDialogViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClicked()
    }
}
