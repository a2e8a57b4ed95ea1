/*
 * Holds one reusable composable lambda that draws the add_commentary_to_round prompt in grey at 14
 * sp.
 */
@file:Suppress("ktlint", "ktlint:standard:property-naming")

package com.velmenia.dev.appmobile.presentation.validation.deprecated

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R

/**
 * The string is resolved on each composition, so it follows the current configuration; Datadog
 * tags this element as "Text".
 */
internal val `lambda-207940234`: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.add_commentary_to_round),
        modifier = Modifier.datadog("Text", false),
        color = Color.Gray,
        fontSize = 14.sp
    )
}
