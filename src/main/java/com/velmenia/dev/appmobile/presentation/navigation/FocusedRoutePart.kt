/*
 * Pairs a route part id with whether focusing it should scroll.
 */
package com.velmenia.dev.appmobile.presentation.navigation

data class FocusedRoutePart(
    val id: String,
    val scroll: Boolean
)
