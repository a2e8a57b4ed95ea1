/*
 * Shows a short-lived notification popup with a serial-communication message and a disconnection
 * illustration. SerialCommunicationNotificationPopup passes ContainerImage as the popup's first
 * slot and the message as full-width text. It forwards closing to the caller's onClose.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velmenia.dev.appmobile.R

/**
 * The message is shown as given, filling the popup width. timeToLiveSeconds is 3, against 30 for
 * the reroute suggestion popup, and no action button is requested.
 */
@Composable
fun SerialCommunicationNotificationPopup(
    message: String,
    onClose: () -> Unit
) {

    // onClose is wrapped in a lambda remembered on onClose, so the same instance is passed until
    // the caller supplies a different callback.
    NotificationPopup(
        { ContainerImage() },
        content = {
            Text(text = message, modifier = Modifier.fillMaxWidth())
        },
        timeToLiveSeconds = 3,
        showActionButton = false,
        onClose = remember(onClose) { { onClose() } }
    )

}

// Elevated card showing the disconnection illustration
@Composable
fun ContainerImage() {
    // Starts from the theme's medium shape but replaces all four corners with a 15dp radius
    // through copy(CornerSize(15.dp)).
    val shape = MaterialTheme.shapes.medium
    Card(
        modifier = Modifier.wrapContentHeight().padding(20.dp),
        shape = shape.copy(CornerSize(15.dp)),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFF5F5F5)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 10.dp
        )
    ) {
        // contentDescription is a fixed English string rather than a string resource, so screen
        // readers announce it untranslated.
        Image(
            painter = painterResource(R.drawable.ic_network_disconnected),
            contentDescription = "network disconnected icon",
            modifier = Modifier.wrapContentHeight(),
        )
    }
}
