/*
 * Shared text styles for a placeholder label and the content it decorates.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.presentation.theme.TextColors

object PlaceholderDecorationDefaults {
    /**
     * Line height equals the 12 sp font size, so no extra spacing is added between lines.
     */
    val placeholderTextStyle = TextStyle(color = TextColors.medium, fontSize = 12.sp, lineHeight = 12.sp)
    /**
     * The positional arguments set the color first and then the font size.
     */
    val contentTextStyle = TextStyle(TextColors.dark, 18.sp, textAlign = TextAlign.Left)
}
