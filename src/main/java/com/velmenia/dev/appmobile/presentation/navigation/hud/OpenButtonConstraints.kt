/*
 * Pins a layout to the parent's top and start and stretches its width to openButton's start edge.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class OpenButtonConstraints(
    private val openButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(openButton.start)
            // Width equals the gap: openButton starting 300.dp from the parent's start gives
            // 300.dp.
            width = Dimension.fillToConstraints
        }
    }
}
