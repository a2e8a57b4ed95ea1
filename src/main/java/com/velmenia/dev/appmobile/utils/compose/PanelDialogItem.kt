/*
 * Pairs a dialog's generated id with the content that renders it.
 */
package com.velmenia.dev.appmobile.utils.compose

import androidx.compose.runtime.Immutable

@Immutable
data class PanelDialogItem(
    val id: String,
    val content: DismissibleContent,
)
