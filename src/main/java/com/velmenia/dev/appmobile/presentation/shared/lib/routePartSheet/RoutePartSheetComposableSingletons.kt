/*
 * Draws a 10dp transparent HorizontalDivider inside a lazy list item scope, so the gap takes up
 * height without showing a line.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

/**
 * As an object property, the lambda is created once and every caller shares that same instance
 * rather than building a new one per composition.
 */
object RoutePartSheetComposableSingletons {
  // Transparent spacer item placed between the route part sheet list entries
  internal val `lambda$252469109`: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(Modifier.datadog("HorizontalDivider"),
            color = Color.Transparent, thickness = 10.dp)
      }
}
