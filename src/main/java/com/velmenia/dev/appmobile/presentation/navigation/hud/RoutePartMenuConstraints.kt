/*
 * Positions a layout by menuState: CLOSED ends it at routePartMenu's start and sets its bottom on
 * brilabexBottomBar's top, while any other state anchors it to the parent's end and bottom.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState

private class RoutePartMenuConstraints(
    private val routePartMenuNavBarEnabled: Boolean,
    private val isPortraitOrientation: Boolean,
    private val actionButtonShutter: ConstrainedLayoutReference,
    private val routePartMenu: ConstrainedLayoutReference,
    private val brilabexBottomBar: ConstrainedLayoutReference,
    private val menuState: State<MenuState>
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // Start links to actionButtonShutter's end only when both construction-time flags are
            // true; otherwise it stays unlinked.
            if (routePartMenuNavBarEnabled && isPortraitOrientation) {
                constraintScope.start.linkTo(actionButtonShutter.end)
            }

            end.linkTo(if (menuState.value == MenuState.CLOSED) {
                routePartMenu.start
            } else {
                parent.end
            })

            bottom.linkTo(if (menuState.value == MenuState.CLOSED) {
                brilabexBottomBar.top
            } else {
                parent.bottom
            })
            // preferredWrapContent sizes the width to its content while still respecting the
            // linked start and end.
            width = Dimension.preferredWrapContent
        }
    }
}
