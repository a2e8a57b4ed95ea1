/*
 * Shows a weighing-failure popup for a missing connection, with no action button, a progress bar
 * in the canceled state color and a 5-second time-to-live.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.theme.StateColors

@Composable
fun NoConnexionForActionErrorNotificationPopup(
    dismiss: () -> Unit
) {
    // The flag the popup reports is ignored, so dismiss runs the same way however the popup
    // closed. Keying on dismiss keeps the lambda stable.
    val handleClose = remember(dismiss) { { _: Boolean -> dismiss() } }

    NotificationPopup(
        header = { BaseNotificationHeader(stringResource(R.string.weighing_failed)) },
        content = {
            BaseNotificationContent(
                stringResource(R.string.error_connexion_weighing_start_weighing_message),
            )
        },
        timeToLiveSeconds = 5,
        showActionButton = false,
        progressBarColor = StateColors.canceled,
        onClose = handleClose
    )
}
