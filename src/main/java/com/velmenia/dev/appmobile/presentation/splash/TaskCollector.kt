/*
 * Receives each startup task collected from a flow and passes it to the view model to be started.
 */
package com.velmenia.dev.appmobile.presentation.splash

import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask
import kotlinx.coroutines.flow.FlowCollector

internal class TaskCollector(
    private val viewModel: SplashScreenViewModel
) : FlowCollector<StartupTask> {

    override suspend fun emit(value: StartupTask) {
        viewModel.onTaskStarted(value)
    }
}
