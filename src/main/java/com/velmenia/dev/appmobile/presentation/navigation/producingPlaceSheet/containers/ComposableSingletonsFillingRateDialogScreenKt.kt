/*
 * Stores two composable lambdas that take no arguments: a manual-fill label and a 24dp pencil
 * image. Each applies the Datadog modifier before any other modifier.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R

object ComposableSingletonsFillingRateDialogScreenKt {
  internal val fillManuallyText: @Composable () -> Unit =
      {
        Text(
            text = stringResource(R.string.fill_manually),
            modifier = Modifier.datadog("Text", false),
        )
      }

  /**
   * Unlike the label, this image has a fixed 24dp size and a content description that
   * accessibility services can read.
   */
  internal val editImage: @Composable () -> Unit =
      {
        Image(
            painter = painterResource(R.drawable.ic_pencil),
            contentDescription = "Edit",
            modifier = Modifier.datadog("Image", true)
                .then(Modifier.size(24.dp)),
        )
      }
}
