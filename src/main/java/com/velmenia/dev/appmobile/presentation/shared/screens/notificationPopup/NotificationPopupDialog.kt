/*
 * Shows a notification card that slides in from the right edge of the screen and back out, with
 * header and body slots filled by the caller. NotificationPopup owns the slide state and sends
 * every close request through one path: the timeout, the close button and the action button all
 * set the slide-out flag and then call onClose, passing true only for the action button.
 * NotificationPopupContent lays out an optional countdown bar, the two slots, an optional action
 * button and a rotated close button. BaseNotificationHeader and BaseNotificationContent are
 * ready-made slot fillers, and getNotificationPopupWidth picks the card width from the device
 * class and layout.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.compose.isCompactLayout
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout
import com.velmenia.dev.appmobile.utils.compose.isTablet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the popup and its slide animation. showActionButton defaults to true exactly when
 * timeToLiveSeconds is given. onClose receives true only from the action button and false from the
 * timeout or the close button.
 */
@Composable
fun NotificationPopup(
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    timeToLiveSeconds: Int? = null,
    showActionButton: Boolean = timeToLiveSeconds != null,
    actionButtonMessage: String = stringResource(R.string.cancel_sending),
    progressBarColor: Color = colorResource(R.color.unico_green),
    onClose: (Boolean) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Starts false so the first frame targets the full screen width, placing the card off screen.
    // The effect below then flips it to true, and that change produces the slide-in.
    var isVisible by remember { mutableStateOf(false) }
    var shouldAnimateOut by remember { mutableStateOf(false) }

    // The popup slides in from the right edge of the screen and slides back out when closing
    val targetWidthAnim = when {
        // For example, on a 400dp-wide screen the offset animates from 400dp to 0dp on entry, and
        // back to 400dp once shouldAnimateOut is set.
        isVisible && !shouldAnimateOut -> 0.dp
        else -> screenWidthDp.dp
    }
    val widthAnim = animateDpAsState(
        targetValue = targetWidthAnim,
        animationSpec = tween(durationMillis = 1000)
    )
    // Keyed on Unit, so it runs once per entry into composition, and a later change to
    // timeToLiveSeconds does not restart the timer. With 5 seconds it waits 5000 ms. onClose is
    // called right after the flag is set, without waiting for the one-second slide-out to finish.
    LaunchedEffect(Unit) {
        isVisible = true
        timeToLiveSeconds?.let {
            delay(timeToLiveSeconds * 1000L)
            shouldAnimateOut = true
            onClose(false)
        }
    }

    Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Within this code, isVisible is only ever set to true, so once the card is shown it stays
        // composed while it slides out.
        if (isVisible || shouldAnimateOut) {
            // The offset lambda converts the animated Dp to pixels on every frame. Because width
            // comes before padding, the 10dp padding sits inside the computed popup width.
            Card(
                modifier = Modifier
                    .offset { IntOffset(widthAnim.value.toPx().toInt(), 0) }
                    .width(getNotificationPopupWidth())
                    .padding(10.dp)
                    .align(Alignment.TopEnd),
                shape = MaterialTheme.shapes.medium.copy(CornerSize(15.dp)),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(10.dp)
            ) {
                NotificationPopupContent(
                    header = header,
                    content = content,
                    timeToLiveSeconds = timeToLiveSeconds,
                    showActionButton = showActionButton,
                    actionButtonMessage = actionButtonMessage,
                    progressBarColor = progressBarColor,
                    onClose = { fromActionButton ->
                        coroutineScope.launch {
                            // Runs the same two steps as the timeout, in the remembered scope.
                            shouldAnimateOut = true
                            onClose(fromActionButton)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Lays out the countdown bar above a row holding the header, the body with its optional action
 * button, a divider and the close button. onClose receives true from the action button and false
 * from the close button.
 */
@Composable
private fun NotificationPopupContent(
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    timeToLiveSeconds: Int? = null,
    showActionButton: Boolean,
    actionButtonMessage: String,
    progressBarColor: Color,
    onClose: (Boolean) -> Unit
) {
    // Holds 0f to 1f and drives the countdown bar.
    val progress = remember { Animatable(0f) }

    // Duration equals timeToLiveSeconds in milliseconds with linear easing, so 3 seconds fills the
    // bar in 3000 ms, in step with the timer in NotificationPopup.
    LaunchedEffect(timeToLiveSeconds) {
        timeToLiveSeconds?.let {
            progress.animateTo(1f, animationSpec = tween(it * 1000, easing = LinearEasing))
        }
    }

    Column {
        // When no timeToLiveSeconds is given, no bar is drawn.
        timeToLiveSeconds?.let {
            // The negative 5dp offset pulls the bar up over the card's top edge.
            LinearProgressIndicator(
                progress = { progress.value },
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-5).dp)
                    .height(10.dp),
                color = progressBarColor
            )
        }

        // IntrinsicSize.Min gives the row a bounded height, so the fillMaxHeight spacer and
        // divider stretch only to the tallest child.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(horizontal = 10.dp),
        ) {
            header()

            Spacer(
                modifier = Modifier
                    .width(20.dp)
                    .fillMaxHeight()
                    .background(Color.Transparent)
            )

            // weight(1f) gives the body whatever width remains after the header, the spacer, the
            // divider and the close column.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .padding(start = 0.dp, end = 15.dp, top = 15.dp, bottom = 15.dp)
            ) {
                content()

                if (showActionButton) {
                    ActionButton(actionButtonMessage) {
                        onClose(true)
                    }
                }
            }

            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(colorResource(R.color.gray))
            )
            Column (verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally){
                // graphicsLayer rotates only the drawing by 270 degrees, so the button's layout
                // still takes its unrotated size.
                TextButton(
                    modifier = Modifier
                        .wrapContentHeight()
                        .graphicsLayer(
                            rotationZ = 270f
                        ),
                    onClick = { onClose(false) },

                    ) {
                    Text(
                        stringResource(R.string.close),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                }

            }

        }
    }
}

/**
 * Full-width button whose gray border is drawn with 30dp corners around a button shape that has
 * 8dp corners.
 */
@Composable
private fun ActionButton(message: String, onClick: () -> Unit) {
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .border(BorderStroke(1.dp, Color.Gray), RoundedCornerShape(30.dp)),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = Color.Gray
        ),
        onClick = onClick
    ) {
        Text(message)
    }
}

/**
 * Emits two Text nodes with no container of its own. They stack because the caller places them in
 * the body Column of NotificationPopupContent.
 */
@Composable
fun BaseNotificationContent(
    title: String,
    titleColor: Color = Color.Black,
    content: String = ""
) {
    // Tablets get a 10dp gap under the title, other devices 5dp.
    Text(
        title,
        color = titleColor,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(bottom = if (isTablet()) 10.dp else 5.dp)
    )
    Text(
        content,
        modifier = Modifier.wrapContentHeight(),
        color = Color.Black,
        fontSize = 15.sp
    )
}

/** A bold title standing in the header slot of a popup, in place of an icon. */
@Composable
fun BaseNotificationHeader(title: String) {
    Text(title, color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.Bold)
}

/**
 * Returns a fraction of the screen width, and the first matching case wins. A 400dp phone that is
 * not in expanded layout gets 0.95, which is 380dp. A 1200dp tablet in expanded layout gets 0.5,
 * which is 600dp.
 */
@Composable
fun getNotificationPopupWidth(): Dp {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    val proportion = when {
        isTablet() && isExpendedLayout() -> 0.5f
        isTablet() && isCompactLayout() -> 0.75f
        !isTablet() && isExpendedLayout() -> 0.65f
        else -> 0.95f
    }

    return screenWidth * proportion
}
