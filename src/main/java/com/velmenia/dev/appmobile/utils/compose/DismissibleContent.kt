package com.velmenia.dev.appmobile.utils.compose

import androidx.compose.runtime.Composable

/**
 * @param content Takes [onDismiss] function as param.
 */
data class DismissibleContent(
    private val content: @Composable (onDismiss: () -> Unit) -> Unit,
) {
    @Composable
    operator fun invoke(onDismiss: () -> Unit) {
        // Forwards the caller's dismiss callback unchanged to the wrapped content.
        content(onDismiss)
    }
}
