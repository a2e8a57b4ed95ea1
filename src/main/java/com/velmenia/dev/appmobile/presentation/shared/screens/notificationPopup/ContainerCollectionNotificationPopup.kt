/*
 * Shows a popup announcing that a container was collected, formatting containerReference into the
 * message resource. Header, content and a close callback are handed as slots to NotificationPopup,
 * with a five-second time-to-live and no action button. A secondary button is added only when
 * openContainerCard is supplied.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.velmenia.dev.appmobile.R

/**
 * openContainerCard defaults to null, so callers that omit it get only the title and message;
 * onClose is always required.
 */
@Composable
internal fun ContainerCollectionNotificationPopup(
    containerReference: String,
    openContainerCard: (() -> Unit)? = null,
    onClose: () -> Unit,
) {
    NotificationPopup(
        header = {
            IconWheelPin()
        },
        content = {
            BaseNotificationContent(
                title = stringResource(R.string.container_collected_notification_title),
                content = stringResource(R.string.container_collected_notification_message, containerReference),
            )
            openContainerCard?.let {
                // The 5dp spacer is inside the let, so it disappears together with the button when
                // there is no callback.
                Spacer(modifier = Modifier.size(5.dp))
                // Material default colors are copied and overridden to a white container with 40%
                // black content. The 1dp border reuses ButtonDefaults.shape so the outline follows
                // the button's corners.
                Button(
                    onClick = openContainerCard,
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = Color.White,
                        contentColor = Color.Black.copy(alpha = 0.4f),
                    ),
                    contentPadding = PaddingValues(0.dp),
                    modifier = Modifier
                        .wrapContentHeight()
                        .border(
                            width = 1.dp,
                            color = Color.Black.copy(alpha = 0.2f),
                            shape = ButtonDefaults.shape,
                        ),
                ) {
                    Text(text = "Voir la carte du contenant")
                }
            }
        },
        timeToLiveSeconds = 5,
        showActionButton = false,
    ) {
        // The trailing lambda passed to NotificationPopup only forwards to onClose.
        onClose()
    }
}
