/*
 * Pins a layout to the parent's top and end corner, as one shared stateless object for reuse.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.constraintlayout.compose.ConstrainScope

private object ParentTopEndConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
