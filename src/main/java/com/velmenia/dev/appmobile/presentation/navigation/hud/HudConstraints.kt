package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState

// Constraints of the NavigationHud layout, as the *Constraints classes of this package lay them out.

/** The map fills the space below the top bar. */
fun ConstrainScope.mapContainerConstraints(navigationTopBar: ConstrainedLayoutReference) {
    start.linkTo(parent.start)
    top.linkTo(navigationTopBar.bottom)
    bottom.linkTo(parent.bottom)
    height = Dimension.fillToConstraints
}

fun routePartInfoButtonConstraints(scope: ConstrainScope) = with(scope) {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}

/** The route part info fragment spans from the parent's start to the open button. */
fun routePartInfoFragmentConstraints(openButton: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(openButton.start)
    width = Dimension.fillToConstraints
}

fun openButtonConstraints(scope: ConstrainScope) = with(scope) {
    top.linkTo(parent.top)
    end.linkTo(parent.end)
}

/** Outside FULL_SCREEN the top bar ends at the route part menu's start. */
fun topBarConstraints(
    menuState: MenuState,
    map: ConstrainedLayoutReference,
    routePartMenu: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(if (menuState == MenuState.FULL_SCREEN) map.end else routePartMenu.start)
    width = Dimension.fillToConstraints
}

fun routePartMenuConstraints(scope: ConstrainScope) = with(scope) {
    end.linkTo(parent.end)
}

/** The shutter stops brilabexBarHeight above the parent's bottom. */
fun shutterConstraints(brilabexBarHeight: Dp): ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom, margin = brilabexBarHeight)
}

/**
 * The start is linked only in portrait with the nav bar enabled. When CLOSED the card ends at the
 * menu's start and rests on the action zone; otherwise it spans to the parent's end and bottom.
 */
fun collectInstructionConstraints(
    routePartMenuNavBarEnabled: Boolean,
    isPortraitOrientation: Boolean,
    actionButtonShutter: ConstrainedLayoutReference,
    routePartMenu: ConstrainedLayoutReference,
    actionZone: ConstrainedLayoutReference,
    menuState: MenuState
): ConstrainScope.() -> Unit = {
    if (routePartMenuNavBarEnabled && isPortraitOrientation) start.linkTo(actionButtonShutter.end)
    end.linkTo(if (menuState == MenuState.CLOSED) routePartMenu.start else parent.end)
    bottom.linkTo(if (menuState == MenuState.CLOSED) actionZone.top else parent.bottom)
    width = Dimension.preferredWrapContent
}

fun brilabexBarConstraints(scope: ConstrainScope) = with(scope) {
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom)
}
