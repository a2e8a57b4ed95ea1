/*
 * Pins a layout to the parent's start and bottom, mirroring ContentTopStartConstraints, which uses
 * the top edge instead.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.constraintlayout.compose.ConstrainScope

private object StartBottomToParentConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
