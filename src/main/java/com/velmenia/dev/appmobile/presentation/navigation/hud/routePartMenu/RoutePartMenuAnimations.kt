/*
 * Sets the route-part menu's width and animates it when the menu state changes. getNavBarSize
 * gives the side nav bar width only in landscape with the feature flag on. animateMenu adds that
 * width to the closed and opened sizes. The animation duration is kept in state: a rotation while
 * the menu isn't closed drops it to zero, and the finish listener restores it before calling
 * onAnimationEnd.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalFeatureFlags
import com.velmenia.dev.appmobile.utils.compose.SyncedEffect
import com.velmenia.dev.appmobile.utils.compose.getRatioAsSize
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.compose.isPortraitOrientation

private const val MENU_ANIMATION_DURATION_MILLIS: Int = 600

// Share of the screen width taken by the opened menu
const val MENU_SIZE_RATIO = 0.36f

val sideRoutePartMenuNavBarSizeDp = 60.dp

val bottomRoutePartMenuNavBarSizeDp = 80.dp

@Composable
fun getNavBarSize(): Dp {
    val routePartMenuNavBarEnabled = LocalFeatureFlags.current.routePartMenuNavBarEnabled
    // With the flag off the nav bar takes no width, even in landscape.
    val isLandscape = if (routePartMenuNavBarEnabled) isLandscapeOrientation() else false
    return if (isLandscape) sideRoutePartMenuNavBarSizeDp else 0.dp
}

fun Modifier.animateMenu(
    menuState: MenuState,
    onAnimationEnd: () -> Unit,
) = composed {
    val isPortrait = isPortraitOrientation()
    // Keyed on the ordinal, so each new menuState resets the local copy that picks the width.
    var menu by remember(menuState.ordinal) { mutableStateOf(menuState) }
    var animationTimer by remember { mutableIntStateOf(MENU_ANIMATION_DURATION_MILLIS) }
    val width = when(menu) {
        MenuState.CLOSED -> getNavBarSize()
        // The nav bar width here is 0 dp unless the flag is on and the screen is landscape.
        MenuState.OPENED -> getRatioAsSize(MENU_SIZE_RATIO) + getNavBarSize()
        MenuState.FULL_SCREEN -> LocalConfiguration.current.screenWidthDp.dp
    }

    SyncedEffect(key = isPortrait) {
        // This avoid jumps in case of rotation on menu closing
        if (menuState != MenuState.CLOSED) {
            // A zero-length tween makes the width snap to its new target.
            animationTimer = 0 // instant callback
        }
    }

    val animatedWidth by animateDpAsState(
        targetValue = width,
        animationSpec = tween(
            durationMillis = animationTimer,
        ),
        finishedListener = remember(
            key1 = onAnimationEnd,
        ) {
            { dp ->
                // Restore the regular animation duration
                animationTimer = MENU_ANIMATION_DURATION_MILLIS
                // Also runs after the instant animations that follow a rotation.
                onAnimationEnd()
            }
        },
    )

    return@composed this.width(
        width = animatedWidth
    )
}
