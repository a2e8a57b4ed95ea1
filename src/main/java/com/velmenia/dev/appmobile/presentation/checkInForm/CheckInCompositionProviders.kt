package com.velmenia.dev.appmobile.presentation.checkInForm

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Used to define if the CheckIn validate button is clicked.
 */
val LocalIsValidateCheckInButtonClicked: ProvidableCompositionLocal<Boolean> =
    compositionLocalOf { false }
