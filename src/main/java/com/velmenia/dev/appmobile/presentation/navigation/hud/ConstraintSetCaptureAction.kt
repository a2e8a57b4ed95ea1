/*
 * Turns a ConstraintLayoutScope's current container into a RawConstraintSet. The first capture
 * seeds both the start and end states, and each later capture, once both are set, goes to the
 * channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCaptureAction(private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>): () -> Unit {
    override fun invoke() {
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // trySend never suspends; if the channel cannot take the set, it is dropped rather than
        // queued.
        if (start.value != null && end.value != null) {
            channel.trySend(newSet)
        } else {
            start.value = newSet
            // End gets the same instance as start, so both refer to one set until a later capture
            // arrives.
            end.value = start.value
        }
    }
}
