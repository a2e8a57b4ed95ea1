/*
 * Contract for an action button: a type that supplies its visuals, and a text label.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

interface IActionButton {
	val type: IActionButtonType
	val label: String
}
