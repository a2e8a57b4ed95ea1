/*
 * Holds three composable popup renderers, each taking a dismiss callback and showing one
 * notification popup with it. Callers invoke a field inside composition and pass the action that
 * closes the popup. The fields share no state.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.ErrorNotificationPopup
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NoConnexionForActionErrorNotificationPopup
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NoOnboardWeighingDeviceConnectedNotificationPopup

internal object `ComposableSingletons$ProducingPlaceSheetKt` {
    /**
     * Shows the no-connection popup and passes dismiss through unchanged as its close action.
     */
    internal var `lambda$415620721`: @Composable (() -> Unit) -> Unit =
        { dismiss ->
            NoConnexionForActionErrorNotificationPopup(dismiss)
        }

    /**
     * Shows the validation error that asks for a picture and tags it for Datadog under that name.
     * Because remember is keyed on dismiss, the close wrapper is rebuilt only when a different
     * dismiss callback arrives.
     */
    internal var `lambda$2071258188`: @Composable (() -> Unit) -> Unit =
        { dismiss ->
            ErrorNotificationPopup(
                errorTitle = stringResource(id = R.string.intervention_validation_error),
                errorDescription = stringResource(
                    id = R.string.at_least_one_picture_is_necessary_to_validate_intervention
                ),
                errorImage = R.drawable.ic_error_notification,
                modifier = Modifier.datadog(
                    "ErrorNotificationPopup",
                    false,
                ),
                // The popup's callback flag is ignored; any dismissal closes it
                onClose = remember(dismiss) {
                    { _: Boolean ->
                        dismiss()
                    }
                },
            )
        }

    /**
     * Shows the no-weighing-device popup and passes dismiss through unchanged.
     */
    internal var `lambda$_853995470`: @Composable (() -> Unit) -> Unit =
        { dismiss ->
            NoOnboardWeighingDeviceConnectedNotificationPopup(dismiss)
        }
}
