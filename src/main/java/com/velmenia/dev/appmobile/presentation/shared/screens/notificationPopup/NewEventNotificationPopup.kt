/*
 * Builds the popup shown while an event is being sent. NewEventNotificationPopup passes the shared
 * NotificationPopup the event's bitmap as its header and a message naming the event as its body.
 * ImageEvent draws that bitmap inside a shadowed squircle card.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.InnerShadowedCard
import com.velmenia.dev.appmobile.utils.compose.isTablet

import sv.lib.squircleshape.SquircleShape

/**
 * remember is keyed on onClose, so the adapter lambda stays the same across recompositions and is
 * rebuilt only when the caller passes a different onClose.
 */
@Composable
fun NewEventNotificationPopup(
    eventLabel: String,
    eventImage: Bitmap,
    onClose: (autoClose: Boolean) -> Unit
) {
    // onClose receives the inverse of the flag reported by the popup
    val handleClose = remember(onClose) { { autoClose: Boolean -> onClose(!autoClose) } }

    // The title comes from a string resource, while the body puts eventLabel into a fixed
    // sentence. The popup gets a 5-second time-to-live and the adapted close callback.
    NotificationPopup(
        header = { ImageEvent(eventImage) },
        content = {
            BaseNotificationContent(
                stringResource(R.string.event_being_sent),
                content = "Votre évènement $eventLabel est en cours d’envoi. "
            )
        },
        timeToLiveSeconds = 5,
        onClose = handleClose
    )
}

@Composable
fun ImageEvent(image: Bitmap) {
    InnerShadowedCard(
        Modifier.wrapContentSize().padding(horizontal = 8.dp),
        innerPaddingValues = PaddingValues(12.dp),
        shadowColor = Color.Gray.copy(alpha = 0.6f),
        shape = SquircleShape(60.dp, 1f)
    ) {
        // The size is 50 dp when isTablet() returns true and 35 dp otherwise.
        Image(
            bitmap = image.asImageBitmap(),
            contentDescription = "image event",
            modifier = Modifier.size(if (isTablet()) 50.dp else 35.dp)
        )
    }
}
