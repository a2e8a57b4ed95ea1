/*
 * Sets menuAnimationIdleState to true on each call, writing into the caller's MutableState.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.compose.runtime.MutableState

private class MenuAnimationIdleReset(
    private val menuAnimationIdleState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        menuAnimationIdleState.value = true
    }
}
