/*
 * Shows a rerouting suggestion as a notification popup that names one route part and offers a
 * button to accept it. The body stacks four things: a title and message from string resources, the
 * bulleted label in bold, a transparent divider used as a 5dp gap, and a white bordered button.
 * Accepting runs onValidate and then onClose. The popup's own close path runs only onClose.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.theme.StateColors

/**
 * routePartLabel is shown verbatim after a bullet, so an empty label leaves just the bullet. The
 * popup gets a timeToLiveSeconds of 30 and showActionButton set to false, so the inner button is
 * the accept control here.
 */
@Composable
fun RerouteSuggestionNotificationPopup(
    routePartLabel: String,
    onValidate: () -> Unit,
    onClose: () -> Unit,
) {
    // The first argument is an empty lambda, so that slot emits nothing, unlike the serial popup,
    // which passes ContainerImage. Both remember calls are keyed on the callbacks, so their
    // lambdas are rebuilt only when a callback changes. That gives NotificationPopup and Button
    // the same instances across recompositions. In the validate lambda, onValidate runs first, so
    // if it throws, onClose is not reached.
    NotificationPopup(
        {},
        content = {
            BaseNotificationContent(
                title = stringResource(R.string.reroute_suggestion_title),
                titleColor = StateColors.done,
                content = stringResource(R.string.reroute_suggestion_content_message),
            )

            Text(text = "• $routePartLabel", fontWeight = FontWeight.Bold)

            HorizontalDivider(thickness = 5.dp, color = Color.Transparent)

            // Validating also dismisses the popup
            val validateAction = remember(onValidate,onClose) {{ onValidate(); onClose() }}
            Button(
                onClick = validateAction,
                modifier = Modifier
                    .wrapContentHeight()
                    .border(
                        1.dp,
                        Color.Black.copy(alpha = .2f),
                        ButtonDefaults.shape,
                    ),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = Color.White,
                    contentColor = Color.Black.copy(alpha = .4f),
                ),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Text(
                        text = "👈" + stringResource(R.string.reroute_suggestion_button_message),
                        maxLines = 1,
                    )
                },
            )
        },
        timeToLiveSeconds = 30,
        showActionButton = false,
        onClose = remember(onClose) { { onClose() } },
    )
}
