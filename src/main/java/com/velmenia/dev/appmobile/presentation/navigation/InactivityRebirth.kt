/*
 * Suspending handler for detected inactivity: it notifies the view model first, then calls the
 * context's triggerRebirth.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import android.content.Context
import com.velmenia.dev.appmobile.utils.extensions.triggerRebirth

internal suspend fun triggerRebirthOnInactivity(
    viewModel: NavigationScreenViewModel,
    context: Context
) {
    viewModel.onInactivityDetected()
    context.triggerRebirth()
}
