/*
 * Pairs a composable content lambda with a string label for one tab.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.runtime.Composable

data class TabWithContentItem(
    val content: @Composable () -> Unit,
    val tabLabel: String,
)
