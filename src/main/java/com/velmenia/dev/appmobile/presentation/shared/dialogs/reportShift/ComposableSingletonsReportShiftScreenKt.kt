/*
 * Holds a reusable composable that shows the no-connection error popup for a blocked action.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift

import androidx.compose.runtime.Composable
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NoConnexionForActionErrorNotificationPopup

internal object ComposableSingletonsReportShiftScreenKt {
  /**
   * Takes the caller's dismiss callback and passes it unchanged to the popup.
   */
  val `lambda_584033218`: @Composable (() -> Unit) ->	Unit = @Composable {
    dismiss ->
      NoConnexionForActionErrorNotificationPopup(dismiss)
  }
}
