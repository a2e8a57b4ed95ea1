/*
 * Returns viewModel.onResumeClicked()'s Job, the counterpart of PauseRouteAction, for ClickAction
 * to wrap.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import kotlinx.coroutines.Job

private class ResumeRouteAction(
    private val viewModel: NavigationHudViewModel
) : () -> Job {

    override fun invoke() = viewModel.onResumeClicked()
}
