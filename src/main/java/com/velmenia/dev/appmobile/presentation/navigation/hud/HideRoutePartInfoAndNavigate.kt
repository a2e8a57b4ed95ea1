/*
 * Calls viewModel.hideRoutePartInfo() and then navigateToValidationScreen, in that order, on each
 * single invocation.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

private class HideRoutePartInfoAndNavigate(
    private val viewModel: NavigationHudViewModel,
    private val navigateToValidationScreen: () -> Unit
) : () -> Unit {

    override fun invoke() {
        viewModel.hideRoutePartInfo()
        navigateToValidationScreen()
    }
}
