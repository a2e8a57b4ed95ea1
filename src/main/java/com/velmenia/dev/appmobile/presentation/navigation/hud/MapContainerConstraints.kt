/*
 * Lays a layout from the parent's start to an end edge picked by menuState: the parent's end when
 * the menu is FULL_SCREEN, otherwise routePartMenu's start.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState

private class MapContainerConstraints(
    private val mapContainer: ConstrainedLayoutReference,
    private val routePartMenu: ConstrainedLayoutReference,
    private val menuState: State<MenuState>
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            start.linkTo(parent.start)
            // Any MenuState other than FULL_SCREEN links the end to routePartMenu.start.
            end.linkTo(if (menuState.value == MenuState.FULL_SCREEN) {
                parent.end
            } else {
                routePartMenu.start
            })

            // Width spans exactly the gap between the start and the chosen end.
            width = Dimension.fillToConstraints
        }
    }
}
