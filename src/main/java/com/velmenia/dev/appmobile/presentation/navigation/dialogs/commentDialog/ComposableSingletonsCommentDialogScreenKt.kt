/*
 * Holds three fixed composable lambdas with text for a comment dialog: a title from the
 * add-commentary string, and two white 20sp labels for return and validate, upper-cased with
 * Locale.ROOT so the casing does not change with the device language.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.commentDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.R

import java.util.Locale

internal object ComposableSingletonsCommentDialogScreenKt {
  val lambda2: @Composable() (() -> Unit) = {
    Text(stringResource(R.string.add_commentary_to_container))
  }

  /**
   * The RowScope receiver lets this lambda, and the one after it, fill the content slot of a
   * Row-based composable.
   */
  val lambda3: @Composable() (RowScope.() -> Unit) = {
    Text(
      stringResource(R.string.str_return).uppercase(Locale.ROOT),
      color = Color.White,
      fontSize = 20.sp
    )
  }

  val lambda4: @Composable() (RowScope.() -> Unit) = {
    Text(
      stringResource(R.string.validate).uppercase(Locale.ROOT),
      color = Color.White,
      fontSize = 20.sp
    )
  }
}
