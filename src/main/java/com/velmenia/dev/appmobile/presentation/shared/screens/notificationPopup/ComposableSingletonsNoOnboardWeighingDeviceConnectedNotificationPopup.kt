/*
 * Holds the error icon and the body text for the popup about missing onboard weighing scales. The
 * body is built by BaseNotificationContent from two string resources.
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
import com.velmenia.dev.appmobile.utils.compose.isTablet

object `ComposableSingletons$NoOnboardWeighingDeviceConnectedNotificationPopupKt` {
    /**
     * An error-style drawable, sized 100 dp on a tablet and 85 dp otherwise, with no content
     * description.
     */
    internal val `lambda$2068296076`: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_squircle_error), 
            contentDescription = null, 
            modifier = Modifier.size(if (isTablet()) 100.dp else 85.dp), 
        )
    }

    /**
     * The title states the missing connection and the footer states that the action needs the
     * scales. Both are looked up when this lambda composes.
     */
    internal val `lambda$-411183731`: @Composable () -> Unit = {
        BaseNotificationContent(
            title = stringResource(R.string.no_onboard_weighing_scales_connected), 
            footer = stringResource(R.string.action_require_weighing_scales_connection),
        )
    }
}
