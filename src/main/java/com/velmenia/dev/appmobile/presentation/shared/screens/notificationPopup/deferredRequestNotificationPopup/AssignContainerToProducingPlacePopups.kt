/*
 * Chooses and draws the popup for a deferred request that assigns a container to a producing
 * place, from the request's status, its hasBeenDeferred flag and the type of its output. The
 * extension composable reads these from the DeferredRequest and routes to private helpers. Each
 * helper fills NotificationPopup's image and content slots from the composable lambdas held in
 * AssignContainerToProducingPlacePopups. The reassign path hands the typed reassign output back to
 * the caller, and only then closes the popup.
 */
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

import com.datadog.android.compose.datadog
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.velmenia.dev.appmobile.presentation.theme.TextColors

/**
 * Draws nothing for any status/flag/output combination not matched below, so callers can invoke it
 * for every state change and get a popup only for the cases that need one.
 */
@Composable
fun DeferredRequest.AssignContainerToProducingPlacePopup(
    reassignContainer: (AssignContainerToProducingPlaceReassignOutput) -> Unit,
    onClose: () -> Unit,
) {
    // Requests with any other input type produce no UI at all, even on failure.
    if (input !is AssignContainerToProducingPlaceInput) return

    when (status) {
        // A pending request that was not deferred shows nothing; the popup only appears once the
        // request has actually been queued for later.
        DeferredRequestStatus.PENDING -> if (hasBeenDeferred) {
            HasBeenDeferredPopup(
                onClose = onClose
            )
        }

        // Binding this.output to a local val lets the is-check smart-cast it, so the lambda below
        // can pass it as AssignContainerToProducingPlaceReassignOutput.
        DeferredRequestStatus.SUCCESS -> when (val output = this.output) {
            is AssignContainerToProducingPlaceReassignOutput -> {
                // A reassign output is shown whether or not the request was deferred;
                // hasBeenDeferred only changes the title prefix inside the popup.
                AlreadyAssignedPopup(
                    hasBeenDeferred = hasBeenDeferred,
                    reassignContainer = { reassignContainer(output) },
                    onClose = onClose
                )
            }
            else -> if (hasBeenDeferred) {
                // Any other success output is silent when the request ran immediately; the
                // confirmation is shown only after a deferred request completes.
                StatusSuccessfulPopup(
                    onClose = onClose
                )
            }
        }


        // A deferred failure always gets the generic failed popup, whatever the output holds; an
        // immediate failure shows the error popup only when the output carries an error message,
        // and nothing otherwise.
        DeferredRequestStatus.FAILURE ->
            if (hasBeenDeferred) {
                StatusFailedPopup(
                    onClose = onClose
                )
            } else if (output is AssignContainerToProducingPlaceErrorOutput) {
                ErrorNotificationPopup(
                    errorTitle = stringResource(R.string.container_assignment_error),
                    errorDescription = output.message,
                    errorImage = R.drawable.ic_error_notification,
                    modifier = Modifier.datadog(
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


/**
 * Shown while a deferred request is still pending, pairing the network-unavailable image with the
 * defer message.
 */
@Composable
private fun HasBeenDeferredPopup(onClose: () -> Unit) {
    NotificationPopup(
        AssignContainerToProducingPlacePopups.networkUnavailableImage,
        AssignContainerToProducingPlacePopups.deferAssignContent,
        modifier = Modifier.datadog(
            "NotificationPopup",
            false
        ),
        onClose = { onClose() },
    )
}

/**
 * Shown when a deferred request later succeeds without needing a reassign.
 */
@Composable
private fun StatusSuccessfulPopup(onClose: () -> Unit) {
    NotificationPopup(
        AssignContainerToProducingPlacePopups.addContainerIcon,
        AssignContainerToProducingPlacePopups.connectionRestoredSuccess,
        modifier = Modifier.datadog(
            "NotificationPopup",
            false
        ),
        onClose = {
            onClose()
        },
    )
}

/**
 * Shown when a deferred request later fails.
 */
@Composable
private fun StatusFailedPopup(onClose: () -> Unit) {
    NotificationPopup(
        AssignContainerToProducingPlacePopups.errorImage,
        AssignContainerToProducingPlacePopups.connectionRestoredFailed,
        modifier = Modifier.datadog(
            "NotificationPopup",
            false
        ),
        onClose = { onClose() },
    )
}

/**
 * Builds its own content slot instead of using a shared lambda, because the title and the button
 * depend on the parameters.
 */
@Composable
private fun AlreadyAssignedPopup(
    hasBeenDeferred: Boolean,
    reassignContainer: () -> Unit,
    onClose: () -> Unit
) {
    NotificationPopup(
        AssignContainerToProducingPlacePopups.warningImage,
        {
            // The title prepends the connexion_restored_prefix string only for deferred requests,
            // so the same already-assigned text reads as a post-reconnection notice; otherwise
            // nothing is prepended.
            BaseNotificationContent(
                title = (if (hasBeenDeferred) stringResource(R.string.connexion_restored_prefix) else "") + stringResource(
                    R.string.container_already_assigned
                ),
                content = stringResource(R.string.warning_container_already_assigned)
            )

            // A transparent 8dp divider serves only as vertical spacing between the text and the
            // button.
            HorizontalDivider(thickness = 8.dp, color = Color.Transparent)

            // The click runs reassignContainer before onClose, so the caller receives the reassign
            // output before the popup is dismissed. The white container, light border and zero
            // content padding give an outlined look, with the label filling the button.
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
                content = AssignContainerToProducingPlacePopups.reassignAnywayText,
            )
        },
        modifier = Modifier.datadog(
            "NotificationPopup",
            false
        ),
        onClose = { onClose() },
    )
}

/**
 * Each member is a composable lambda rather than a precomputed value, so string, drawable and
 * boolean resources are resolved each time the slot is composed, not when the object is
 * initialised.
 */
object AssignContainerToProducingPlacePopups {


    /**
     * Sized from the isTablet boolean resource: 50dp on tablets, 35dp otherwise; the same rule is
     * repeated in every image below.
     */
    val networkUnavailableImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_network_unavailable),
            contentDescription = null,
            modifier = Modifier
                .size(
                    if (booleanResource(id = R.bool.isTablet)) {
                        50.dp
                    } else {
                        35.dp
                    }
                )
        )
    }

    /**
     * The title is drawn in red to mark that the assignment has not gone through yet.
     */
    val deferAssignContent: @Composable () -> Unit = {
        BaseNotificationContent(
            title = stringResource(id = R.string.defer_assign_to_producing_place_title),
            titleColor = Color.Red,
            content = stringResource(id = R.string.defer_assign_to_producing_place_content_message)
        )
    }


    /**
     * Unlike the other images, this is an Icon tinted with the unico_green color resource.
     */
    val addContainerIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_add_container_action_button),
            contentDescription = null,
            modifier = Modifier.size(
                if (booleanResource(id = R.bool.isTablet)) {
                    50.dp
                } else {
                    35.dp
                }
            ),
            tint = colorResource(id = R.color.unico_green)
        )
    }

    val connectionRestoredSuccess: @Composable () -> Unit = {
        BaseNotificationContent(
            title = stringResource(
                id = R.string.connection_restored_assign_to_producing_place_successful_title
            ),
            content = stringResource(
                id = R.string.connection_restored_assign_to_producing_place_successful_content_message
            ),
        )
    }


    /**
     * Also used for the immediate-failure error popup's drawable, so both failure paths show the
     * same symbol.
     */
    val errorImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_error_notification),
            contentDescription = null,
            modifier = Modifier
                .size(
                    if (booleanResource(id = R.bool.isTablet)) {
                        50.dp
                    } else {
                        35.dp
                    }
                )
        )
    }

    val connectionRestoredFailed: @Composable () -> Unit = {
        BaseNotificationContent(
            title = stringResource(
                id = R.string.connection_restored_assign_to_producing_place_failed_title
            ),
            content = stringResource(
                id = R.string.connection_restored_assign_to_producing_place_failed_content_message
            )
        )
    }

    /**
     * The padding is applied before size, so the image stays 35dp (or 50dp) while the overall
     * footprint grows to 45dp (or 60dp).
     */
    val warningImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_warning),
            contentDescription = null,
            modifier = Modifier
                .padding(5.dp)
                .size(
                    if (booleanResource(id = R.bool.isTablet)) {
                        50.dp
                    } else {
                        35.dp
                    }
                )
        )
    }

    /**
     * Typed with a RowScope receiver to match Button's content slot; that scope provides
     * align(CenterVertically), and fillMaxWidth with centred text keeps the label horizontally
     * centred across the whole button.
     */
    val reassignAnywayText: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.CenterVertically),
            text = stringResource(id = R.string.reassign_anyway),
            fontSize = 14.sp,
            color = TextColors.medium,
            textAlign = TextAlign.Center
        )
    }



}
