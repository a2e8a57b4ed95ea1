/*
 * Bundles the device-info callback and the back and forward callbacks that each step screen
 * receives.
 */
package com.velmenia.dev.appmobile.presentation.selection

data class SelectionPanelParams(
    val showDeviceInfoDialog: () -> Unit,
    val navigateBackward: () -> Unit,
    val navigateForward: () -> Unit,
)
