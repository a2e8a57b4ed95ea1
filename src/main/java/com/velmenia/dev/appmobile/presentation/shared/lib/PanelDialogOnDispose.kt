package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.DisposableEffectResult

import kotlin.jvm.internal.Ref

class PanelDialogOnDispose(
    private val visibleState: MutableTransitionState<Boolean>,
    private val wasOpened: Ref.BooleanRef,
    private val onCloseAnimationDone: () -> Unit
) : DisposableEffectResult {
    /**
     * Reports the end of the close animation once the panel, after having been opened, is no longer visible.
     */
    override fun dispose() {
        if (!visibleState.currentState && wasOpened.element) {
            onCloseAnimationDone()
            // Reset so a later disposal without a new opening does not report the close again.
            wasOpened.element = false
        }
    }
}
