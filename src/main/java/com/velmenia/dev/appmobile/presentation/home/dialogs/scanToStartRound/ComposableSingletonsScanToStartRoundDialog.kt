package com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NoConnexionForActionErrorNotificationPopup

/**
 * Keeps this dialog's composable lambdas as shared single instances.
 */
@Suppress("ObjectPropertyName")
internal object ComposableSingletonsScanToStartRoundDialog {
    /**
     * This is the same no-connection popup used by the flash-code dialog, held as a separate
     * instance.
     */
    @JvmField
    val `lambda-1`:@Composable (onDismiss: () -> Unit) -> Unit = @Composable { onDismiss ->
        NoConnexionForActionErrorNotificationPopup(dismiss = onDismiss)
    }
    /**
     * Shown when the scanned badge is unknown. The subtitle is wrapped in AnnotatedString because
     * that parameter takes styled text.
     */
    @JvmField
    val `lambda-2`:@Composable (onDismiss: () -> Unit) -> Unit = @Composable { onDismiss ->
        NotificationPopupInternal(
            illustration = painterResource(R.drawable.ic_heavy_squircle_red_cross),
            title = stringResource(R.string.unknown_badge),
            subTitle = AnnotatedString(stringResource(R.string.scanned_badge_is_unknown)),
            onDismiss = onDismiss,
            5,
        )
    }
}
