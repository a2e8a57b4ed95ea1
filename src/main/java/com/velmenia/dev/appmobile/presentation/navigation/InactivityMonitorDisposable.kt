/*
 * Compose disposal handle that stops inactivity monitoring when the effect ends.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import androidx.compose.runtime.DisposableEffectResult
import com.velmenia.dev.appmobile.core.managers.InactivityManager

class InactivityMonitorDisposable(
    private val manager: InactivityManager?,
) : DisposableEffectResult {
    override fun dispose() {
        // A null manager makes dispose do nothing.
        manager?.stopMonitoring()
    }
}
