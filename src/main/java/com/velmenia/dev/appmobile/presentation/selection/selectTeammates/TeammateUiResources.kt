/*
 * Bundles the label, disabled-validate-button text and teammate icon resource ids with back-button
 * visibility into one immutable value marked stable for Compose.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectTeammates

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

@Stable
data class TeammateUiResources(
    @StringRes
    val screenLabelRes: Int,
    @StringRes
    val disabledValidateButtonRes: Int,
    @DrawableRes
    val teammateIconRes: Int,
    val isBackButtonVisible: Boolean
)
