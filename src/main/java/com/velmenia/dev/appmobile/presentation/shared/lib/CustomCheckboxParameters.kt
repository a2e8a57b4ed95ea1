/*
 * Bundles a custom checkbox's look: an optional icon painter and tint, plus a background that
 * defaults to transparent.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

data class CustomCheckboxParameters(
	val icon: Painter? = null,
	val iconTint: Color? = null,
	val backgroundColor: Color = Color.Transparent,
)
