/*
 * Holds an older checkbox look as resource ids, where the icon may be null but the background
 * color is required.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Every use of this class is flagged as deprecated, and CustomCheckboxParameters holds the same
 * kind of settings as Compose values.
 */
@Deprecated(message = "Old UI")
data class IconCheckboxParameters(
	@DrawableRes val icon: Int?,
	@ColorRes val backgroundColor: Int,
)
