package com.velmenia.dev.appmobile.presentation.selection

import androidx.compose.runtime.Composable
import com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment.GoogleMapScreen

/**
 * Composable lambda taking one callback; its body renders GoogleMapScreen.
 */
val selectionScreenLambda: @Composable ((() -> Unit) -> Unit) = {
    GoogleMapScreen()
}
