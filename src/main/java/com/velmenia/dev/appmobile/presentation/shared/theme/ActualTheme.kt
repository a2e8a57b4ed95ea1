package com.velmenia.dev.appmobile.presentation.shared.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.dp

/** Entry point to the current theme: the Material colours and the app's spacing scale. */
object ActualTheme {
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme

    val spacing: Spacing get() = Spacing
}

object Spacing {
    val size24 = 24.dp
}
