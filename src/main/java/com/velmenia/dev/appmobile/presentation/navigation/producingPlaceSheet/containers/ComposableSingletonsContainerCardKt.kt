/*
 * Holds one stored composable lambda that shows the no-connection error popup and passes the
 * caller's dismiss callback through unchanged.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import androidx.compose.runtime.Composable

import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NoConnexionForActionErrorNotificationPopup

object ComposableSingletonsContainerCardKt {
  internal val noConnexionPopup: @Composable (dismiss: () -> Unit) -> Unit =
      { dismiss ->
        NoConnexionForActionErrorNotificationPopup(dismiss)
      }
}
