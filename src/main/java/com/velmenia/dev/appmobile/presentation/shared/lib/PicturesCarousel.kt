/*
 * Shows a list of remote pictures as a horizontally scrolling strip over a dimmed full-screen
 * backdrop, and opens one picture in a full-screen dialog when it is tapped. PicturesCarousel
 * keeps the tapped picture in remembered state, and while that state is non-null it composes
 * PictureDialog with the picture's url. The dialog's dismiss callback clears the state, which
 * closes it again. Tapping the backdrop calls the caller's onDismiss, so the caller decides
 * whether the carousel stays on screen.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.extensions.zoomable

@Composable
fun PicturesCarousel(
    pictures: List<RemoteFile>,
    onDismiss: () -> Unit,
) {
    // With no pictures nothing is composed at all, not even the backdrop, so onDismiss cannot be
    // triggered from here.
    if (pictures.isEmpty()) return
    // Null means no dialog is open; the value survives recomposition but, being held by remember,
    // not a configuration change.
    var pictureToDisplay by remember { mutableStateOf<RemoteFile?>(null) }
    // The backdrop click has a null indication, so tapping the dimmed area dismisses without a
    // ripple; taps on a picture are taken by that picture's own clickable instead.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each image is capped at 60% of the screen width in landscape and 70% in portrait, so
            // a 400dp-wide portrait screen gives at most 280dp per picture, leaving room for part
            // of the next one to show.
            itemsIndexed(pictures) { index, item ->
                AsyncImage(
                    model = item.url,
                    contentDescription = null,
                    modifier = Modifier
                        .widthIn(
                            max = if (isLandscapeOrientation())
                                (LocalConfiguration.current.screenWidthDp * 0.6).dp
                            else
                                (LocalConfiguration.current.screenWidthDp * 0.7).dp,
                        )
                        .clickable { pictureToDisplay = item }
                )
            }
        }
    }
    // Composed only while a picture is selected; dismissing resets the selection to null, which
    // removes the dialog on the next recomposition.
    pictureToDisplay?.let {
        PictureDialog(
            path = it.url,
            onDismiss = { pictureToDisplay = null },
        )
    }
}

@Composable
fun PictureDialog(
    path: String,
    onDismiss: () -> Unit,
) {
    // Turning off the platform default width lets the dialog content span the whole screen, which
    // the fillMaxSize below relies on.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Taps on the area around the image dismiss the dialog, the same way as a dismiss request
        // from the dialog window.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The image is bounded to 90% of the dialog in each direction and scaled with Fit, so
            // the whole picture stays visible with its aspect ratio kept.
            AsyncImage(
                model = path,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(fraction = 0.9f)
                    .fillMaxHeight(fraction = 0.9f)
                    .zoomable(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
