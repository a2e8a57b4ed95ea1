/*
 * A composable dialog with one way to add a picture: a button that opens the system photo picker,
 * limited to images. Both exits end at onDismiss. One is the picker's result, which the contract
 * reports as null when nothing is chosen. The other is a dismiss request from the dialog, which
 * passes null. The dialog does not hide itself; the caller stops showing it in response to
 * onDismiss.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.presentation.theme.fixedMediumSquircle

/**
 * Picks a picture from the gallery for the collect point named by collectPointLabel. onDismiss gets
 * the picked image, or null when the dialog is closed or the picker is left without a choice.
 */
@Composable
fun ImagePickerDialog(
    collectPointLabel: String,
    onDismiss: (Uri?) -> Unit
) {
    // The launcher is registered once and kept across recompositions. Launching it leaves the app
    // for the picker, and its callback fires when the user comes back.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onDismiss(uri)
    }

    // Tapping outside or pressing back reports null, just as leaving the picker without a choice
    // does.
    Dialog(onDismissRequest = { onDismiss(null) }) {
        Column(
            modifier = Modifier
                .background(BackgroundColors.lightest, fixedMediumSquircle)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.add_image), fontSize = 20.sp, fontWeight = FontWeight.Bold, color = TextColors.dark)
            Text(collectPointLabel, fontSize = 16.sp, color = TextColors.medium)
            // ImageOnly limits the picker to images and leaves out videos.
            Button(
                onClick = {
                    pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.unico_green))
            ) {
                Text(text = stringResource(R.string.import_from_gallery))
            }
        }
    }
}
