/*
 * Pins a layout's top and start to the parent's, as a stateless singleton shared by every caller.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.constraintlayout.compose.ConstrainScope

private object ContentTopStartConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
