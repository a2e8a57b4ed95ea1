/*
 * Builds a timed notification popup for a lost network: a network-unavailable icon as the header,
 * a title in the canceled state colour with an explanation below, and no action button.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.theme.StateColors
import com.velmenia.dev.appmobile.utils.compose.isTablet

/**
 * Tells that the action needs the network, which is unavailable. Closes by itself after 5 seconds.
 */
@Composable
fun NoNetworkNotificationPopup(onDismiss: () -> Unit) {
    // onClose forwards to onDismiss, which is how the caller learns the popup has closed,
    // including after its 5-second lifetime.
    NotificationPopup(
        header = {
            Image(
                painter = painterResource(R.drawable.ic_network_unavailable),
                contentDescription = null,
                modifier = Modifier.size(if (isTablet()) 50.dp else 35.dp)
            )
        },
        content = {
            BaseNotificationContent(
                stringResource(R.string.network_unavailable),
                StateColors.canceled,
                stringResource(R.string.action_require_connexion)
            )
        },
        timeToLiveSeconds = 5,
        showActionButton = false,
        onClose = { onDismiss() }
    )
}
