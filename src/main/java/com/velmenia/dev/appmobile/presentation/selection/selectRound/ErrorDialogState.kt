/*
 * Holds an error together with the retry and dismiss actions its dialog offers.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound

import com.velmenia.dev.appmobile.utils.errors.UnicoError

data class ErrorDialogState(
    val error: UnicoError,
    val retry: () -> Unit,
    val dismiss: () -> Unit,
)
