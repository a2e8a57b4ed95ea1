/*
 * Shows a geo point's comment in the shared notification popup, with an empty header, under the
 * localized instruction title. Options that are not passed here, such as time to live and colours,
 * take NotificationPopup's defaults.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R

@Composable
fun GeoPointCommentedNotificationPopup(comment : String, onClose: () -> Unit){
    NotificationPopup(
        header = {},
        content = {
            BaseNotificationContent(stringResource(R.string.instruction), content = comment)
        },
        modifier = Modifier
            .datadog("NotificationPopup"),
        onClose = { onClose() }
    )
}
