/*
 * Shows a weighing-failure popup saying the onboard weighing device is disconnected. Every other
 * NotificationPopup option keeps its default.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.velmenia.dev.appmobile.R

@Composable
fun NoOnboardWeighingDeviceConnectedNotificationPopup(
    dismiss: () -> Unit
) {
    // The close flag is discarded, so dismiss is called however the popup closed.
    val handleClose = remember(dismiss) { { _: Boolean -> dismiss() } }

    NotificationPopup(
        header = { BaseNotificationHeader(stringResource(R.string.weighing_failed)) },
        content = {
            BaseNotificationContent(
                stringResource(R.string.error_onboard_weighing_device_disconnected_message),
            )
        },
        onClose = handleClose
    )
}
