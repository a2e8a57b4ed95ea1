/*
 * Compose disposal handle that detaches the view model's realisation update observer from the
 * given lifecycle.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

class RealisationObserverDisposable(
    private val lifecycle: Lifecycle,
    private val viewModel: NavigationScreenViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        // The cast is needed because removeObserver accepts only a LifecycleObserver.
        lifecycle.removeObserver(viewModel.realisationUpdateManagerObserver as LifecycleObserver)
    }
}
