/*
 * Wraps a Job-returning callback as a Unit handler, dropping the Job.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import kotlinx.coroutines.Job

private class ClickAction(
    private val onClick: () -> Job
) : () -> Unit {

    override fun invoke() {
        onClick.invoke()
    }
}
