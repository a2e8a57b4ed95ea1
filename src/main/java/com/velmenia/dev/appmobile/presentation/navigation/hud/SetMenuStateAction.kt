/*
 * Forwards each requested MenuState to viewModel.setMenuState, exposing the setter as a plain
 * (MenuState) -> Unit callback.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState

private class SetMenuStateAction(
    private val viewModel: NavigationHudViewModel
) : (MenuState) -> Unit  {

    override fun invoke(newState: MenuState) {
        viewModel.setMenuState(newState)
    }
}
