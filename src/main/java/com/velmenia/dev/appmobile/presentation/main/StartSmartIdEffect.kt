/*
 * Sends a broadcast to another app's package once navigation leaves the splash screen, if the
 * smartIdEnabled feature flag is set. A remembered previous route lets a LaunchedEffect, keyed on
 * the flag and the route, detect that one transition. On success the caller's
 * startEbicsCoreStatusPolling callback runs. On failure the error is logged and a popup offers a
 * retry that reruns the same start lambda.
 */
package com.velmenia.dev.appmobile.presentation.main

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalFeatureFlags
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NotificationPopup
import com.velmenia.dev.appmobile.presentation.shared.theme.ActualTheme
import com.velmenia.dev.appmobile.utils.monitoring.logError
import com.velmenia.dev.appmobile.utils.monitoring.logger

@Composable
fun StartSmartIdEffect(entry: NavBackStackEntry?, startEbicsCoreStatusPolling: () -> Unit) {
    val activity = LocalActivity.current
    val bus = LocalNotificationPopupEventBus.current
    val smartIdEnabled = LocalFeatureFlags.current.smartIdEnabled

    // Declared before assignment so the retry action of the error popup can call it again
    lateinit var startSmartId: () -> Unit
    startSmartId = {
        if (activity != null) {
            // With one argument this call resolves to the private function below, which returns a
            // Result rather than throwing into composition.
            val result = startSmartId(activity)
            if (result.isSuccess) {
                startEbicsCoreStatusPolling()
            }
            result.onFailure { exception ->
                bus.show {
                    // Passing the lambda itself as retry means a successful retry also starts
                    // polling.
                    SmartIdConnectivityErrorNotificationPopup(
                        startSmartId,
                        it
                    )
                }

                logError(exception, "Starting smart ID via intent failed with message : ${exception.message}")
            }
        }
    }

    val route = entry?.destination?.route
    // Kept across recompositions and starts equal to the current route, so the first composition
    // never triggers a start.
    var previousRoute by remember { mutableStateOf(route) }

    // Example: previousRoute holds SplashScreenRoute's qualified name and route becomes another
    // screen's, so the start runs. On the next route change previousRoute no longer names the
    // splash route, so it does not run again.
    LaunchedEffect(smartIdEnabled, route) {
        // specific behaviour to trigger the startSmartId only after the transition from Splash has ended
        if (smartIdEnabled &&
            previousRoute == SplashScreenRoute::class.qualifiedName &&
            route != SplashScreenRoute::class.qualifiedName
        ) {
            startSmartId()
        }

        // Updated even while the flag is off, so turning the flag on later does not start it by
        // itself.
        previousRoute = route
    }
}


@Composable
private fun SmartIdConnectivityErrorNotificationPopup(
    retry: () -> Unit,
    dismiss: () -> Unit
) {
    NotificationPopup(
        header = {
            Icon(
                contentDescription = null,
                painter = painterResource(R.drawable.ic_cloud_off),
                tint = ActualTheme.colorScheme.error,
                modifier = Modifier.size(ActualTheme.spacing.size24)
            )
        },
        content = {
            Text(
                stringResource(R.string.smart_id_connection_not_available),
            )
        },
        actionButtonMessage = stringResource(R.string.retry_connexion),
        showActionButton = true,
        onClose = remember(retry, dismiss) {
            {
                // When onClose passes true, the retry runs first; the popup is dismissed in both
                // cases.
                if (it) retry()
                dismiss()
            }
        },
    )
}


private fun startSmartId(
    activity: Activity
): Result<Unit> = runCatching {
    val intent = Intent("smartid.action.START_BACKGROUND").apply {
        setPackage("com.sulo.smartid")
        putExtra("smartid.extra.SOURCE", "com.velmenia.dev.appmobile")
    }
    // setPackage limits delivery to one package, and runCatching catches any exception from
    // building or sending.
    activity.sendBroadcast(
        intent
    )
    logger.i("Starting SmartID")

}.onFailure {
    logError(it, "Cannot start SmartID")
}
