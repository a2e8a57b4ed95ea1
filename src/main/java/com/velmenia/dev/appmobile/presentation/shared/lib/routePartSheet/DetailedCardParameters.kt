/*
 * Bundles a detailed card composable with the string key, top padding and alignment that go with
 * it.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

data class DetailedCardParameters(
    val detailedCard: @Composable () -> Unit,
    val key: String,
    val topPadding: Dp,
    val alignment: Alignment,
)
