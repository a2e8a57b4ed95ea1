/*
 * Supplies Compose building blocks for a panel layout: a header with a centered title and
 * fixed-size button slots, a centered spinner, a sliding dialog inside a panel, and a two-panel
 * scaffold. PanelDialog turns the showDialog flag into a MutableTransitionState that drives
 * AnimatedVisibility, and reports when a close animation has finished. DoublePanelScaffold places
 * a raised primary panel and, only in landscape, a secondary panel side by side. Orientation and
 * tablet checks decide sizes, widths and slide axes throughout.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.utils.compose.SyncedEffect
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.compose.isTablet

/**
 * The default top padding is 22dp on tablets or in portrait, and 16dp on a phone in landscape. The
 * title sits centered in the Box on its own, so it stays centered however many buttons there are,
 * and the Row drawn after it lies above it.
 */
@Composable
fun PanelHeader(
    modifier: Modifier = Modifier,
    leadingButton: @Composable () -> Unit = {},
    trailingButtons: List<@Composable () -> Unit> = emptyList(),
    label: String,
    paddingValues: PaddingValues = PaddingValues(
        top = if (isTablet() || !isLandscapeOrientation()) 22.dp else 16.dp
    )
) {
    // Screens narrower than 440dp scale the text by 0.9, so 20sp becomes 18sp.
    val scale = if (LocalConfiguration.current.screenWidthDp < 440) .9f else 1.0f
    val textSize = 20.sp * scale
    // True only for a phone in landscape; tablets always get 50dp button slots.
    val isLandscape = !isTablet() && isLandscapeOrientation()
    val buttonSize = if (isLandscape) 40.dp else 50.dp

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(paddingValues)
    ) {
        // Title
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = label,
            fontSize = textSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // SpaceBetween pushes the leading slot to the start and the trailing group to the end. The
        // leading Box always reserves buttonSize even when leadingButton draws nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // leading button
            Box(modifier = Modifier.size(buttonSize)) {
                leadingButton()
            }

            // The first trailing button has no start padding and each later one gets a 5dp gap; an
            // empty list leaves this group with no width.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // trailing buttons
                trailingButtons.forEachIndexed { index, button ->
                    Box(
                        modifier = Modifier
                            .then(
                                if (index > 0)
                                    Modifier.padding(start = 5.dp)
                                else
                                    Modifier
                            )
                            .size(buttonSize)
                    ) {
                        button()
                    }
                }
            }
        }
    }
}

/**
 * Needs a BoxScope receiver so the fixed 150dp indicator can center itself in the enclosing Box.
 */
@Composable
fun BoxScope.PanelSpinner(
    color: Color = BackgroundColors.Dark
) {
    CircularProgressIndicator(
        modifier = Modifier
            .align(Alignment.Center)
            .size(150.dp),
        color = color,
        strokeWidth = 10.dp,
        strokeCap = StrokeCap.Butt
    )
}

@Composable
fun BoxScope.PanelDialog(
    dialog: @Composable (dismiss: () -> Unit) -> Unit,
    showDialog: Boolean,
    isBackgroundShadowed: Boolean,
    horizontalSlideDirection: LayoutDirection,
    onCloseAnimationDone: () -> Unit = {},
    dismiss: () -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // The effect started while currentState is true sets its captured wasShown, so its disposal
    // can tell a real close from the first run with the dialog hidden.
    var wasShown = remember { showDialog }
    val state = remember { MutableTransitionState(showDialog) }

    // The scrim fades to 0.4 alpha over 300ms only when the dialog is shown and the background is
    // shadowed.
    val scrimAlpha = animateFloatAsState(
        targetValue = if (showDialog && isBackgroundShadowed) 0.4f else 0.0f,
        animationSpec = tween(durationMillis = 300, easing = LinearOutSlowInEasing)
    )

    // The scrim exists only in landscape; tapping it calls dismiss, with no ripple because
    // indication is null. It leaves the tree as soon as showDialog is false.
    if (showDialog && isBackgroundShadowed && isLandscapeOrientation()) {
        val interaction = remember { MutableInteractionSource() }
        Box(
            Modifier.fillMaxSize()
                .background(Color.Black.copy(alpha = scrimAlpha.value))
                .clickable(interactionSource = interaction, indication = null) {
                    dismiss()
                }
        )
    }

    // Keyed on currentState, this effect restarts on each settled flip; when it flips from true to
    // false, the old effect is disposed and calls onCloseAnimationDone after the exit animation
    // has settled.
    DisposableEffect(state.currentState) {
        if (state.currentState) {
            wasShown = true
        }
        onDispose {
            // Call onCloseAnimationDone() when the close animation is done
            if (wasShown && !state.currentState) {
                onCloseAnimationDone()
            }
        }
    }

    // Only targetState is set here; AnimatedVisibility animates toward it, and currentState
    // changes only once the animation ends.
    SyncedEffect(showDialog) {
        state.targetState = showDialog
    }

    // Ltr anchors the panel to the start edge, any other direction to the end edge; the width is
    // half the screen in landscape, full otherwise. The empty clickable consumes taps on the panel
    // so they do not reach the scrim behind it and dismiss.
    val modifier = Modifier
        .align(if (horizontalSlideDirection == LayoutDirection.Ltr) Alignment.CenterStart else Alignment.CenterEnd)
        .width(if (isLandscapeOrientation()) screenWidth / 2 else screenWidth)
        .let { mod ->
            val interaction = remember { MutableInteractionSource() }
            mod.clickable(interactionSource = interaction, indication = null) {}
        }

    // In landscape, Ltr slides in from a full width off the start edge (a 400px panel starts at
    // -400), otherwise from the end; in portrait it rises from one full height below.
    val enterSlide = if (isLandscapeOrientation()) slideInHorizontally(
        initialOffsetX = { if (horizontalSlideDirection == LayoutDirection.Ltr) -it else it }
    ) else slideInVertically(
        initialOffsetY = { it }
    )

    val exitSlide = if (isLandscapeOrientation()) slideOutHorizontally(
        targetOffsetX = { if (horizontalSlideDirection == LayoutDirection.Ltr) -it else it }
    ) else slideOutVertically(
        targetOffsetY = { it }
    )

    AnimatedVisibility(
        visibleState = state,
        modifier = modifier,
        enter = enterSlide,
        exit = exitSlide
    ) {
        dialog(dismiss)
    }
}


/**
 * Rtl, the default, puts the secondary panel on the left and the primary on the right; Ltr swaps
 * them. Both wrappers weigh 1f, so in landscape each takes half the width, and in portrait the
 * primary alone fills the row.
 */
@Composable
fun DoublePanelScaffold(
    modifier: Modifier = Modifier,
    leftPanel: @Composable BoxScope.() -> Unit = {},
    rightPanel: @Composable BoxScope.() -> Unit = {},
    panelPriorityDirection: LayoutDirection = LayoutDirection.Rtl
) {
    Box(modifier = modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            when (panelPriorityDirection) {
                LayoutDirection.Rtl -> {
                    SecondaryPanelWrapper(leftPanel)
                    PrimaryPanelWrapper(rightPanel)
                }

                LayoutDirection.Ltr -> {
                    PrimaryPanelWrapper(leftPanel)
                    SecondaryPanelWrapper(rightPanel)
                }
            }
        }
    }
}

@Composable
private fun RowScope.SecondaryPanelWrapper(
    content: @Composable BoxScope.() -> Unit,
) {
    // In portrait nothing is emitted, so the secondary content is not composed at all.
    if (isLandscapeOrientation())
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColors.Light)
                .weight(1f)
        ) {
            content()
        }
}

@Composable
private fun RowScope.PrimaryPanelWrapper(
    content: @Composable BoxScope.() -> Unit,
) {
    // A zIndex of 1 with 50dp elevation lets the primary card's shadow fall over the neighboring
    // secondary panel instead of under it.
    ElevatedCard(
        modifier = Modifier
            .weight(1f)
            .zIndex(1f),
        shape = RectangleShape,
        colors = CardDefaults.elevatedCardColors()
            .copy(containerColor = BackgroundColors.Lightest),
        elevation = CardDefaults.cardElevation(defaultElevation = 50.dp)
    ) {
        Box {
            content()
        }
    }
}
