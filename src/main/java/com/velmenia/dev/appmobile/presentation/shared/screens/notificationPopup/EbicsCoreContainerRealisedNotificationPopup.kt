/*
 * Shows a collection popup for an EbicsCoreContainerRealised. Its easiFlags select either a
 * chip-number wording or a generic wording, and the result goes to the shared NotificationPopup
 * layout with a five-second time-to-live and no action button.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.EbicsCoreContainerRealised
import com.velmenia.dev.appmobile.data.local.models.sulo.EasiFlag

@Composable
internal fun EbicsCoreContainerRealisedNotificationPopup(
    containerRealised: EbicsCoreContainerRealised,
    onClose: () -> Unit,
) {
    // Only the IDENTIFIED flag decides the wording. If it is present with chipNumber "A1", "A1"
    // goes into both the title and the message; any other flag set uses the generic strings.
    val (title, message) = if (containerRealised.easiFlags.contains(EasiFlag.IDENTIFIED)) {
        Pair(
            stringResource(R.string.container_with_chip_number, containerRealised.chipNumber),
            stringResource(R.string.container_with_chip_number_was_collected, containerRealised.chipNumber)
        )
    } else {
        Pair(
            stringResource(R.string.container_collected),
            stringResource(R.string.a_container_has_been_collected)
        )
    }
    NotificationPopup(
        header = {
            IconWheelPin()
        },
        content = {
            BaseNotificationContent(
                title = title,
                content = message,
            )
        },
        timeToLiveSeconds = 5,
        showActionButton = false,
    ) {
        onClose()
    }
}
