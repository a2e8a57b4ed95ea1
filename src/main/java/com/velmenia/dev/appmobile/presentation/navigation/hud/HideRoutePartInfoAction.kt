/*
 * Forwards each call to viewModel.hideRoutePartInfo() as a no-argument Unit callback.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

private class HideRoutePartInfoAction(
    private val viewModel: NavigationHudViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.hideRoutePartInfo()
    }
}
