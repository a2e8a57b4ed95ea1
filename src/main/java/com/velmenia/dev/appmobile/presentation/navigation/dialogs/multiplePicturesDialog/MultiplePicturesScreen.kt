/*
 * Renders a full-height dialog body that lists image files in a grid and lets the user remove
 * them, or add more through a camera dialog up to a limit. MultiplePicturesContent collects the
 * image list from a Flow and lays out one RemovableImage per entry. While the list is below the
 * limit, an AddImageButton follows the images. Both the add button and an empty loaded list route
 * through showCameraDialog, which hands each captured picture back through onAddImage, while
 * removal goes straight to onRemoveImage. These composables hold no list state of their own, so
 * the caller's flow must emit a new list after an add or remove for the grid to change.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.multiplePicturesDialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import com.gigamole.composeshadowsplus.common.shadowsPlus
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.toBitmap
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.cameraDialog.CameraDialog
import com.velmenia.dev.appmobile.utils.compose.getFragmentManager
import com.velmenia.dev.appmobile.utils.extensions.toImageEntity
import com.velmenia.dev.appmobile.utils.extensions.toPictureFileName
import kotlinx.coroutines.flow.Flow

/**
 * Nothing is drawn until the flow emits its first list, because the collected state starts as
 * null. The label is used only to name the picture file that the camera dialog produces.
 */
@Composable
fun MultiplePicturesContent(
    label: String,
    maxImages: Int,
    imagesFlow: Flow<List<ImageFile>>,
    onAddImage: (ImageFile) -> Unit,
    onRemoveImage: (ImageFile) -> Unit,
    onClose: () -> Unit
) {
    // Passed on unchanged to showCameraDialog, which ignores a null value, so in that case taps on
    // the add tile and the empty-list effect do nothing.
    val fragmentManager = getFragmentManager()
    val images by imagesFlow.collectAsStateWithLifecycle(initialValue = null)
    val scrollState = rememberScrollState()

    // Copied into a local val because a delegated property cannot be smart-cast to non-null, and
    // the null check and the uses below need one stable value.
    val images_ = images
    if (images_ != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(40.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // Up to four tiles go in each row, and weight(1f) divides each row's width evenly
                // among the tiles in that row, so a last row with fewer tiles stretches them
                // wider.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    maxItemsInEachRow = 4,
                ) {
                    images_.forEach { image ->
                        RemovableImage(
                            imageFile = image,
                            modifier = Modifier
                                .padding(8.dp)
                                .size(260.dp)
                                .weight(1f),
                            onRemoveImage = onRemoveImage
                        )
                    }
                    // Example: with maxImages = 4, three images leave room for the add tile,
                    // giving four tiles in one row. A fourth image hides the add tile.
                    if (images_.size < maxImages) {
                        AddImageButton(
                            modifier = Modifier
                                .padding(8.dp)
                                .size(260.dp)
                                .weight(1f),
                            onClick = {
                                showCameraDialog(
                                    label = label,
                                    fragmentManager = fragmentManager,
                                    onAddImage = onAddImage
                                )
                            }
                        )
                    }
                }
            }

            // Drawn after the Column inside the same Box, so it sits above the grid in the
            // top-right corner and does not move when the grid scrolls.
            Image(
                painter = painterResource(id = R.drawable.ic_close_black),
                contentDescription = "Close Dialog Button",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .size(60.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .shadow(
                        elevation = 12.dp,
                        shape = RoundedCornerShape(15.dp),
                        clip = false
                    )
                    .background(color = Color.White, shape = RoundedCornerShape(15.dp))
                    .border(
                        width = 1.dp,
                        color = Color(0xFFDDDDDD),
                        shape = RoundedCornerShape(15.dp)
                    )
                    .clickable { onClose() }
            )
        }
    }

    // This runs as an effect keyed on emptiness, so the camera opens once each time a loaded list
    // becomes empty, not on every recomposition.
    val isEmptyLoaded = images_?.isEmpty() == true
    // While the list is still null the key is false, so the camera never opens before the first
    // emission.
    LaunchedEffect(isEmptyLoaded) {
        if (isEmptyLoaded) {
            showCameraDialog(
                label = label,
                fragmentManager = fragmentManager,
                onAddImage = onAddImage
            )
        }
    }
}

/**
 * Shows one image as a cropped, rounded tile with a delete icon in its top-right corner. Tapping
 * the icon passes this same ImageFile to onRemoveImage.
 */
@Composable
fun RemovableImage(
    imageFile: ImageFile,
    onRemoveImage: (ImageFile) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then an inner 12 dp padding that leaves room for the
    // offset delete icon.
    Box(
        modifier = Modifier
            .then(modifier)
            .padding(12.dp)
    ) {
        val context = LocalContext.current
        // If the file yields no bitmap, the tile shows only the delete icon, so the entry can
        // still be removed.
        imageFile.toBitmap(context)?.asImageBitmap()?.let { bitmap ->
            Image(
                bitmap = bitmap,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .fillMaxSize()
                    .background(Color.Gray)
            )
        }
        // The 12 dp shift right and up equals the Box padding, which places the icon over the
        // outer corner of the padded tile.
        Icon(
            painter = painterResource(id = R.drawable.ic_delete_picture),
            contentDescription = "Remove Image",
            tint = Color.Unspecified,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 12.dp, y = (-12).dp)
                .clickable { onRemoveImage(imageFile) }
                .shadowsPlus()
                .size(40.dp)
        )
    }
}

@Composable
fun AddImageButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Clipped before background and clickable, so both the grey fill and the touch ripple follow
    // the rounded corners.
    Box(
        modifier = Modifier
            .then(modifier)
            .padding(12.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(Color.LightGray)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_add_image),
                contentDescription = "Add Image",
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(100.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.add_image).uppercase(),
                color = Color(0xFF969696)
            )
        }
    }
}

/**
 * Builds a new dialog on each call, with a picture file name derived from label and a callback
 * that converts the captured file into an ImageFile for onAddImage.
 */
private fun showCameraDialog(
    label: String,
    fragmentManager: FragmentManager?,
    onAddImage: (ImageFile) -> Unit
) {
    // Without a FragmentManager the dialog cannot be shown, so the call silently does nothing.
    if (fragmentManager != null) {
        CameraDialog.getInstance(
            label.toPictureFileName(),
            { pictureFile ->
                onAddImage(pictureFile.toImageEntity())
            }
        ).show(fragmentManager, "CameraDialog")
    }
}
