/*
 * Gives an action button's visuals as Android resource ids: a drawable and a color.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

interface IActionButtonType {
	@get:DrawableRes
	val image: Int

	@get:ColorRes
	val color: Int
}
