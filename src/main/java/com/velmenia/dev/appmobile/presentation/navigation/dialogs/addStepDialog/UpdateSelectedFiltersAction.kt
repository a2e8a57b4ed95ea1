/*
 * Passes each filters value it receives straight to the search view model's updateSelectedFilters.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

private class UpdateSelectedFiltersAction(
    private val receiver: SearchProducingPlacePanelViewModel
) : (SearchParamsFilters) -> Unit {
    override fun invoke(filters: SearchParamsFilters) =
        receiver.updateSelectedFilters(filters)
}
