/*
 * Holds one shared composable lambda that draws the error squircle icon with no content
 * description, sized 50 dp when isTablet() is true and 35 dp otherwise.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.compose.isTablet

internal object ComposableSingletonsTrackdechetErrorNotificationPopup {
  /**
   * Exposed as a plain mutable field, so callers read it directly, and any reassignment changes
   * the icon for every popup that reads it afterwards.
   */
  @JvmField
  internal var lambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_squircle_error),
        contentDescription = null,
        modifier = Modifier.size((if (isTablet()) 50 else 35).dp))
  }
}
