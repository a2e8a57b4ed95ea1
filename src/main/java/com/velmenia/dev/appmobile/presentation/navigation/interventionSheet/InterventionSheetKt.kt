/*
 * Holds a composable lambda that shows the no-connection error popup for actions, passing its
 * dismiss callback straight through.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import androidx.compose.runtime.Composable
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NoConnexionForActionErrorNotificationPopup

val lambda: @Composable (
    dismiss: () -> Unit,
) -> Unit =
    { dismiss ->
        NoConnexionForActionErrorNotificationPopup(
            dismiss = dismiss,
        )
    }
