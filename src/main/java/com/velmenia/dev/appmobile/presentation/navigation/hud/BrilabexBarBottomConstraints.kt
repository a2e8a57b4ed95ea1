package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

private class BrilabexBarBottomConstraints(
    private val brilabexBarHeight: Dp
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // The bottom sits brilabexBarHeight above the parent's bottom, for example 56.dp up for
            // 56.dp.
            bottom.linkTo(parent.bottom, margin = brilabexBarHeight)
        }
    }
}
