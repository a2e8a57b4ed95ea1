package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.deferredRequestNotificationPopup

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.instrumentedDatadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.deferredRequest.AssignContainerToProducingPlaceErrorOutput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.AssignContainerToProducingPlaceInput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.AssignContainerToProducingPlaceReassignOutput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestStatus
import com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest.DeferredRequest
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.BaseNotificationContent
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.ErrorNotificationPopup
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NotificationPopup
import com.velmenia.dev.appmobile.presentation.theme.BorderColors

/**
 * Chooses the popup from the request's status and output. Combinations not matched below render
 * nothing.
 */
@Composable
fun DeferredRequest.AssignContainerToProducingPlacePopup(
    reassignContainer: (AssignContainerToProducingPlaceReassignOutput) -> Unit,
    onClose: () -> Unit,
) {
    // Only container-to-producing-place requests are handled here. Any other input type renders
    // nothing.
    if (input !is AssignContainerToProducingPlaceInput) return

    when (status) {
        // A pending request that was not deferred shows no popup.
        DeferredRequestStatus.PENDING -> if (hasBeenDeferred) {
            HasBeenDeferredPopup(
                onClose = onClose
            )
        }

        // Copying output into a local lets it smart-cast, so reassignContainer receives the typed
        // reassign output.
        DeferredRequestStatus.SUCCESS -> when (val output = this.output) {
            is AssignContainerToProducingPlaceReassignOutput -> {
                // A reassign output is shown whether or not the request was deferred. Other
                // successes only notify deferred requests.
                AlreadyAssignedPopup(
                    hasBeenDeferred = hasBeenDeferred,
                    reassignContainer = { reassignContainer(output) },
                    onClose = onClose
                )
            }
            else -> if (hasBeenDeferred) {
                StatusSuccessfulPopup(
                    onClose = onClose
                )
            }
        }


        // A deferred failure gets the generic failed popup. A non-deferred one is shown only when
        // its output carries an error message.
        DeferredRequestStatus.FAILURE ->
            if (hasBeenDeferred) {
                StatusFailedPopup(
                    onClose = onClose
                )
            } else if (output is AssignContainerToProducingPlaceErrorOutput) {
                ErrorNotificationPopup(
                    title = stringResource(R.string.container_assignment_error),
                    message = output.message,
                    icon = R.drawable.ic_error_notification,
                    modifier = Modifier.instrumentedDatadog(
                        "ErrorNotificationPopup",
                        false
                    ),
                    onClose = {
                        onClose()
                    },
                )
            }

        else -> {}
    }
}


@Composable
private fun HasBeenDeferredPopup(onClose: () -> Unit) {
    NotificationPopup(
        {},
        {},
        modifier = Modifier.instrumentedDatadog(
            "NotificationPopup",
            false
        ),
        onClose = { onClose() },
    )
}

@Composable
private fun StatusSuccessfulPopup(onClose: () -> Unit) {
    NotificationPopup(
        {},
        {},
        modifier = Modifier.instrumentedDatadog(
            "NotificationPopup",
            false
        ),
        onClose = {
            onClose()
        },
    )
}

@Composable
private fun StatusFailedPopup(onClose: () -> Unit) {
    NotificationPopup(
        {},
        {},
        modifier = Modifier.instrumentedDatadog(
            "NotificationPopup",
            false
        ),
        onClose = { onClose() },
    )
}

@Composable
private fun AlreadyAssignedPopup(
    hasBeenDeferred: Boolean,
    reassignContainer: () -> Unit,
    onClose: () -> Unit
) {
    NotificationPopup(
        {},
        {
            // Deferred requests get the connection-restored prefix. Otherwise the prefix is empty
            // and only the base title shows.
            BaseNotificationContent(
                title = (if (hasBeenDeferred) stringResource(R.string.connexion_restored_prefix) else "") + stringResource(
                    R.string.container_already_assigned
                ),
                message = stringResource(R.string.warning_container_already_assigned)
            )

            // A transparent divider serves as an 8dp vertical gap between the text and the button.
            HorizontalDivider(thickness = 8.dp, color = Color.Transparent)

            // Reassignment is triggered before the popup closes, so one tap does both in that
            // order.
            Button(
                onClick = {
                    reassignContainer()
                    onClose()
                },
                modifier = Modifier
                    .wrapContentHeight()
                    .border(width = 1.dp, color = BorderColors.Light, shape = ButtonDefaults.shape),
                colors = ButtonDefaults.buttonColors().copy(containerColor = Color.White),
                contentPadding = PaddingValues(0.dp),
            ) { }
        },
        modifier = Modifier.instrumentedDatadog(
            "NotificationPopup",
            false
        ),
        onClose = { onClose() },
    )
}
