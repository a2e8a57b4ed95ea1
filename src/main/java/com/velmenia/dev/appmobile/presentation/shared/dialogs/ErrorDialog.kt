/*
 * Shows a Material 3 alert dialog for a UnicoError: the title joins the error's code and title
 * resource, the optional message fills the body, and both buttons only call back to the caller.
 * The dialog keeps no visibility state, so the caller must stop composing it after either
 * callback.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.errors.UnicoError

@Composable
fun ErrorDialog(
    error: UnicoError,
    positiveText: String = stringResource(R.string.retry),
    negativeText: String = stringResource(R.string.cancel),
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    // Dismissing by back press or an outside tap runs the negative callback, so it is treated the
    // same as the cancel button.
    AlertDialog(
        onDismissRequest = onNegativeClick,
        confirmButton = {
            Button(onClick = onPositiveClick) {
                Text(text = positiveText)
            }
        },
        dismissButton = {
            Button(onClick = onNegativeClick) {
                Text(text = negativeText)
            }
        },
        title = {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // A null description marks the icon as decorative, so screen readers rely on the
                // title text beside it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_error),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(5.dp))
                // error.code fills the format argument of error_with_code, and both strings are
                // resolved against the current configuration.
                Text(
                    text = "${stringResource(R.string.error_with_code, error.code)} - ${stringResource(error.titleRes)}"
                )
            }
        },
        text = {
            error.message?.let { Text(text = it) }
        }
    )
}
