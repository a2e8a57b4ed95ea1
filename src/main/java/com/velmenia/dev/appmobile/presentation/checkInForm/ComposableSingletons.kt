/*
 * Holds two ready-made composable lambdas that draw fixed, localized text labels, so callers can
 * pass the same instance as a content slot without building a new lambda.
 */
package com.velmenia.dev.appmobile.presentation.checkInForm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.R

/**
 * Composable lambdas shared by the check in form composables.
 */
internal object ComposableSingletons {

    /**
     * The RowScope receiver lets this fill a row-scoped content slot; it shows the validate string
     * in white at 16 sp.
     */
    internal val lambda_752255742: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.validate),
            color = Color.White,
            fontSize = 16.sp
        )
    }

    /**
     * With no receiver, this fits a plain composable slot; it shows bold gray text at 18 sp.
     */
    internal val lambda_436882822: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.click_here),
            color = Color.Gray,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
