/*
 * Stores two composable lambdas that take no arguments for the NFC scan dialog: the serial-number
 * label and a pencil icon with 16dp padding. Each applies the Datadog modifier first.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R

object ComposableSingletonsNfcScanDialogKt {
  internal val serialNumberText: @Composable () -> Unit =
      {
        Text(
            text = stringResource(R.string.serial_number),
            modifier = Modifier.datadog("Text", false),
        )
      }

  /**
   * A null content description marks the icon as decorative, so accessibility services skip it and
   * its meaning must come from nearby content.
   */
  internal val editIcon: @Composable () -> Unit =
      {
        Icon(
            painter = painterResource(R.drawable.ic_pencil),
            contentDescription = null,
            modifier = Modifier.datadog("Icon", true)
                .then(Modifier.padding(16.dp)),
        )
      }
}
