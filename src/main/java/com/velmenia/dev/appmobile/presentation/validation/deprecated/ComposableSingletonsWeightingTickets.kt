/*
 * Holds one reusable composable lambda with a RowScope receiver, so it can be passed as row
 * content, showing the add_lap text in white.
 */
@file:Suppress("ktlint", "ktlint:standard:property-naming")

package com.velmenia.dev.appmobile.presentation.validation.deprecated

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R

/**
 * Only the colour is set, so size and style come from the surrounding text style.
 */
internal val `lambda-1116852105`: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.add_lap),
        modifier = Modifier.datadog("Text", false),
        color = Color.White
    )
}
