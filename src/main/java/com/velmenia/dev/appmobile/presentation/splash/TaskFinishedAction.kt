/*
 * Advances the startup sequence after a task finishes: it emits the next task in enum order, or
 * emits forward navigation after the last one.
 */
package com.velmenia.dev.appmobile.presentation.splash

import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask
import kotlinx.coroutines.CoroutineScope

internal class TaskFinishedAction(
    private val startupTask: StartupTask,
    private val viewModel: SplashScreenViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The sequence follows StartupTask entry order, so reordering entries reorders startup;
        // finishing entry 2 emits entry 3.
        if (StartupTask.entries.indexOf(startupTask) == StartupTask.entries.lastIndex) {
            viewModel._navigateForward.emit(Unit)
        } else {
            viewModel._task.emit(
                StartupTask.entries[StartupTask.entries.indexOf(startupTask) + 1]
            )
        }
    }
}
