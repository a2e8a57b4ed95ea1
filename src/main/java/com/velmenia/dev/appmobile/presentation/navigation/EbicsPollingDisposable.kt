/*
 * When the Compose effect leaves composition or restarts, dispose calls stopEbicsCoreStatusPolling
 * on the view model.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import androidx.compose.runtime.DisposableEffectResult

class EbicsPollingDisposable(
    private val viewModel: NavigationScreenViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.stopEbicsCoreStatusPolling()
    }
}
