/*
 * Holds three composable lambdas, each built once when the object is initialized and returned by a
 * getter, so every caller reuses the same instance. Two need a RowScope receiver and show one
 * string each. The third arranges an icon beside a text.
 */
package com.velmenia.dev.appmobile.presentation.splash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R

// Shared composable lambdas used by the splash screen's dialog buttons and title.
internal object ComposableSingletonsSplashScreen {
  /**
   * The RowScope receiver means this can only be passed to a row-scoped content slot; it shows the
   * resume string.
   */
  private var lambda1471148180: @Composable() (RowScope.() -> Unit) =
      @Composable { Text(text = stringResource(id = R.string.resume),
      modifier = Modifier.datadog("Text", false)) }

  private var lambda65956502: @Composable() (RowScope.() -> Unit) =
      @Composable { Text(text = stringResource(id = R.string.close),
      modifier = Modifier.datadog("Text", false)) }

  /**
   * Unlike the two above, this takes no receiver. The Row starts its children at the leading edge
   * and centers them vertically.
   */
  private var lambda266528936: @Composable() () -> Unit =
      @Composable { Row(modifier = Modifier.datadog("Row", false),
      horizontalArrangement = Arrangement.Start, verticalAlignment=Alignment.CenterVertically) {
      // Size comes before padding, so the 40dp box keeps 35dp of width for drawing. The null
      // description makes accessibility services skip the icon.
      Icon(painter = painterResource(R.drawable.ic_settings), contentDescription =
          null, modifier = Modifier.datadog("Icon", true).then(Modifier
          .size(40.dp).padding(end = 5.dp)), tint = colorResource(R.color.unico_green))
      Text(text = stringResource(id = R.string.round_not_closed), modifier =
          Modifier.datadog("Text", false)) } }

  /**
   * Returns the stored field itself rather than a new lambda.
   */
  public fun getLambda1471148180(): @Composable() (RowScope.() -> Unit) = lambda1471148180

  public fun getLambda65956502(): @Composable() (RowScope.() -> Unit) = lambda65956502

  public fun getLambda266528936(): @Composable() () -> Unit = lambda266528936

}
