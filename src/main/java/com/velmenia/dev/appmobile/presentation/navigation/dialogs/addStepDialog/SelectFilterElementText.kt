/*
 * Composable content that draws one filter element's label through EllipsisText.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.runtime.Composable
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText

private class SelectFilterElementText(
    private val getDisplayText: ((String) -> String?)?,
    private val element: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Falls back to the raw element when there is no mapper or the mapper returns null, so the
        // label is never null.
        val displayText = getDisplayText?.invoke(element) ?: element
        EllipsisText(displayText)
    }
}
