/*
 * Links only a layout's end to the parent's end, leaving start and vertical anchors unset.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.constraintlayout.compose.ConstrainScope

private object ParentEndConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            end.linkTo(parent.end)
        }
    }
}
