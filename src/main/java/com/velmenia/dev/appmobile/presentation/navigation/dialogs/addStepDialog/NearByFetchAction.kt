/*
 * Zero-argument handler that asks the view model to fetch nearby producing places.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

internal class NearByFetchAction(
    private val viewModel: AddStepPanelDialogViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchNearByProducingPlaces()
    }
}
