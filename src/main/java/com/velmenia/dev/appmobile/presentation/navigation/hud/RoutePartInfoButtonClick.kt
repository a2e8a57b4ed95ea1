/*
 * Forwards each call to viewModel.onRoutePartInfoButtonClick() and ignores any result, matching ()
 * -> Unit.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

private class RoutePartInfoButtonClick(
    private val viewModel: NavigationHudViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onRoutePartInfoButtonClick()
    }
}
