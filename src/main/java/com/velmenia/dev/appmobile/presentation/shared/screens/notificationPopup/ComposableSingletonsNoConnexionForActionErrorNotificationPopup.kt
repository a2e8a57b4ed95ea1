/*
 * Holds the icon and the body for the popup shown when an action needs a connection. The body
 * leaves its layout to BaseNotificationContent and passes it only resolved text.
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

object `ComposableSingletons$NoConnexionForActionErrorNotificationPopupKt` {
    /**
     * The icon is decorative and follows the same 100/85 dp tablet sizing as the geo-point and
     * weighing-scales popup icons.
     */
    internal val `lambda$2013072254`: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_wifi_red), 
            contentDescription = null, 
            modifier = Modifier.size(if (isTablet()) 100.dp else 85.dp), 
        )
    }

    /**
     * Both strings are resolved with stringResource while composing, so they follow the current
     * locale and configuration. BaseNotificationContent receives only a title and a footer.
     */
    internal val `lambda$-69479105`: @Composable () -> Unit = {
        BaseNotificationContent(
            title = stringResource(R.string.connectivity_issue), 
            footer = stringResource(R.string.action_require_connexion),
        )
    }
}
