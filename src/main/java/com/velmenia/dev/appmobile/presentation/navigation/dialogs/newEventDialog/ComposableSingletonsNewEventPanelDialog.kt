/*
 * Holds shared composable lambdas for the new event panel: one divider row for lazy lists and
 * three icon slots. Each one tags its node with Datadog under a fixed name before applying its
 * other modifiers, so these composables can be tracked.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.presentation.theme.BorderColors

internal object ComposableSingletonsNewEventPanelDialog {
  /**
   * Padding is chained after the Datadog tag, so the divider line is inset by 15 dp horizontally
   * and 5 dp vertically.
   */
  val dividerItem: @Composable LazyItemScope.() -> Unit = {
      HorizontalDivider(
          modifier = Modifier.datadog("HorizontalDivider", false)
              .then(Modifier.padding(horizontal = 15.dp, vertical = 5.dp)),
          thickness = 1.dp,
          color = BorderColors.light
      )
  }

  /**
   * The caller's modifier is appended after the tag, so its settings are applied on top of the
   * tag.
   */
  val firstDefaultIcon: @Composable (Modifier) -> Unit = {
      DefaultIcon(Modifier.datadog("DefaultIcon", false).then(it))
  }

  val secondDefaultIcon: @Composable (Modifier) -> Unit = {
      DefaultIcon(Modifier.datadog("DefaultIcon", false).then(it))
  }

  val thirdDefaultIcon: @Composable (Modifier) -> Unit = {
      DefaultIcon(Modifier.datadog("DefaultIcon", false).then(it))
  }
}
