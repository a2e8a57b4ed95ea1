/*
 * Holds one reusable composable lambda with a RowScope receiver, so it can be passed as row
 * content, that shows the validate label in white capitals.
 */
@file:Suppress("ktlint", "ktlint:standard:property-naming")

package com.velmenia.dev.appmobile.presentation.validation.deprecated

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R

/**
 * uppercase() ignores the device locale, and fillMaxWidth with centred alignment keeps the label
 * in the middle of the whole row rather than at its start.
 */
internal val `lambda-1092144958`: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.validate).uppercase(),
        color = Color.White,
        fontSize = 15.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier.datadog("Text", false).fillMaxWidth()
    )
}
