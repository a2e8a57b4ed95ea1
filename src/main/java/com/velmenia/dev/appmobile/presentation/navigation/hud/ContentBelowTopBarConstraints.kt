/*
 * Constrains a layout to the parent's start and stretches it from navigationTopBar's bottom to the
 * parent's bottom.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ContentBelowTopBarConstraints(
    private val navigationTopBar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            start.linkTo(parent.start)
            top.linkTo(navigationTopBar.bottom)
            bottom.linkTo(parent.bottom)
            // Height becomes the gap between both vertical anchors rather than the content's own
            // height.
            height = Dimension.fillToConstraints
        }
    }
}
