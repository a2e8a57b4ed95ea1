/*
 * Builds the error variant of the shared notification popup. It shows an icon header over a red
 * title and description, runs for five seconds with a red progress bar, and passes the popup's
 * Boolean close result to the caller. ErrorImage draws that header icon.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R

@Composable
fun ErrorNotificationPopup(errorTitle: String, errorDescription: String, errorImage: Int, modifier: Modifier = Modifier, onClose: (Boolean) -> Unit) {
    NotificationPopup(
        header = {
            ErrorImage(image = errorImage)
        },
        content = {
            BaseNotificationContent(errorTitle,Color.Red,errorDescription)
        },
        modifier = Modifier
            .datadog("NotificationPopup")
            .then(modifier),
        timeToLiveSeconds = 5,
        false,
        progressBarColor = Color.Red,
        onClose = { onClose(it) }
    )
}

@Composable
fun ErrorImage(image: Int) {
    // Tablets get a larger icon
    val isTablet = booleanResource(R.bool.isTablet)
    // The size modifier sets both width and height, so the icon is a 50 dp square on tablets and a
    // 35 dp square elsewhere.
    Image(painter = painterResource(
        image), contentDescription = "image error",
        modifier = Modifier
            .datadog("Image", true)
            .then(Modifier.size(if (isTablet) 50.dp else 35.dp))
    )
}
