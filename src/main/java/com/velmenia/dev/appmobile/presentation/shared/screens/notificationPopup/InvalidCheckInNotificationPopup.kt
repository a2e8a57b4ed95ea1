/*
 * Shows a timed red notification popup for a rejected check-in, with an image and message taken
 * from the error. Only blocking errors show the anomaly-report action button. The close handler
 * can open the new event panel before dismissing. The header image grows its size and padding on
 * expanded layouts.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.checkInForm.InvalidCheckInError
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout

@Composable
fun InvalidCheckInNotificationPopup(
    error: InvalidCheckInError,
    showNewEventPanelDialog: () -> Unit,
    dismiss: () -> Unit,
) {
    // The onClose lambda is remembered against both callbacks, so it stays the same across
    // recompositions until either callback changes.
    NotificationPopup(
        header = { ImageInvalidCheckInPopup(error.popupImageRes) },
        content = {
            BaseNotificationContent(
                title = stringResource(R.string.invalid_check_in),
                titleColor = Color.Red,
                content = stringResource(error.popupMessageRes),
            )
        },
        modifier = Modifier,
        timeToLiveSeconds = 5,
        showActionButton = error == InvalidCheckInError.BLOCKING,
        actionButtonMessage = stringResource(R.string.report_anomaly),
        progressBarColor = Color.Red,
        onClose = remember(showNewEventPanelDialog, dismiss) {
            { addNewEventPanel ->
                if (addNewEventPanel) {
                    // The panel dialog opens only when onClose receives true, and dismiss runs
                    // afterwards for either flag value.
                    showNewEventPanelDialog()
                }
                dismiss()
            }
        }
    )
}

@Composable
fun ImageInvalidCheckInPopup(
    imageRes: Int,
) {
    // Padding is 8 dp on expanded layouts and 4 dp otherwise, and the end side adds 8 dp more,
    // giving 16 dp versus 12 dp.
    val imagePadding =
        (if (isExpendedLayout()) {
            8
        } else {
            4
        }).dp

    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(
                start = imagePadding,
                end = 8.dp + imagePadding,
            ), contentAlignment = Alignment.TopStart
    ) {
        // The image is 80 dp on expanded layouts and 55 dp otherwise, and with a null content
        // description it is treated as decorative.
        Image(painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.size(if (isExpendedLayout()) 80.dp else 55.dp)
        )
    }
}
