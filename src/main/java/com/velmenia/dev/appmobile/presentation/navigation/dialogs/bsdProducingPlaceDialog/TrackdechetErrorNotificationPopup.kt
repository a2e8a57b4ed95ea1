/*
 * Shows a red-themed error popup by handing NotificationPopup the shared icon lambda, a titled
 * content block carrying errorMessage, a 5-second dismiss duration and a red progress bar, with
 * dismissal routed back to onClose.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.BaseNotificationContent
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NotificationPopup

@Composable
public fun TrackdechetErrorNotificationPopup(errorMessage: String, modifier: Modifier = Modifier, onClose: () -> Unit) {
  val lambda: @Composable () -> Unit = ComposableSingletonsTrackdechetErrorNotificationPopup.lambda
  val content: @Composable () -> Unit = {
    BaseNotificationContent(stringResource(R.string.trackdechet_error), Color.Red, errorMessage)
  }
  val dismissDurationInSeconds: Int = 5
  val dismissColor: Color = Color.Red
  // Remembered per onClose so the adapter keeps its identity across recompositions; it drops the
  // Boolean that NotificationPopup passes and simply calls onClose.
  val onDismiss: (Boolean) -> Unit = remember(onClose) {
    { _: Boolean -> onClose() }
  }
  NotificationPopup(
      lambda,
      content,
      modifier,
      dismissDurationInSeconds,
      false,
      progressBarColor = dismissColor,
      onClose = onDismiss)
}
