/*
 * Returns viewModel.onPauseClicked()'s Job, which ClickAction can wrap as a Unit handler.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import kotlinx.coroutines.Job

private class PauseRouteAction(
    private val viewModel: NavigationHudViewModel
) : () -> Job {

    override fun invoke() = viewModel.onPauseClicked()
}
