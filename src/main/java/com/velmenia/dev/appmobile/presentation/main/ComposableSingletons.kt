/*
 * Holds two composable lambdas as object fields, so each is built once and the same instance is
 * reused on every call. The icon picks its size per call through isTablet(), giving 100 dp on
 * tablets and 85 dp elsewhere. The notification body passes two localized strings and a red colour
 * to the shared BaseNotificationContent layout.
 */
package com.velmenia.dev.appmobile.presentation.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.BaseNotificationContent
import com.velmenia.dev.appmobile.utils.compose.isTablet

// Composable content shown by the Smart-ID effect when the connection is interrupted.
public object ComposableSingletons {
  // Error icon, larger on tablets.
  internal val smartIdErrorIcon: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.ic_squircle_error),
      contentDescription = null,
      modifier = Modifier.size((if (isTablet()) 100 else 85).dp),
    )
  }

  /**
   * The first string, Color.Red and the second string are passed by position, so their order must
   * match the parameter order of BaseNotificationContent.
   */
  internal val smartIdInterruptedNotification: @Composable () -> Unit = {
    BaseNotificationContent(
      stringResource(R.string.connexion_with_smart_id_sulo_interrupted),
      Color.Red,
      stringResource(R.string.the_connexion_with_smart_id_was_interrupted)
    )
  }
}
