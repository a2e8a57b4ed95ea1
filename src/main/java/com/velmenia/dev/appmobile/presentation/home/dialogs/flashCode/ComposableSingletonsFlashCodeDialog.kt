/*
 * Holds two fixed composable lambdas as static fields for reuse: a no-connection error popup that
 * forwards its dismiss callback, and the error squircle image.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NoConnexionForActionErrorNotificationPopup

@Suppress("ObjectPropertyName")
internal object ComposableSingletonsFlashCodeDialog {
    @JvmField
    val `lambda-1`:@Composable (onDismiss: () -> Unit) -> Unit = @Composable { onDismiss ->
        NoConnexionForActionErrorNotificationPopup(dismiss = onDismiss)
    }
    @JvmField
    val `lambda-2`:@Composable () -> Unit = @Composable {
        // Size comes before padding, so the image occupies 100 by 100 dp but draws within 90 by 80
        // dp; the null description makes accessibility services skip it.
        Image(
            modifier = Modifier
                .size(100.dp)
                .padding(horizontal = 5.dp, vertical = 10.dp),
            painter = painterResource(id = R.drawable.ic_squircle_error),
            contentDescription = null,
        )
    }
}
