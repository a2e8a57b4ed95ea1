package com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo

import androidx.compose.runtime.Composable
import com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment.GoogleMapScreen

/**
 * Dialog content is GoogleMapScreen, called with no arguments.
 */
val roundInfoDialogLambda: @Composable (() -> Unit) = { GoogleMapScreen() }
