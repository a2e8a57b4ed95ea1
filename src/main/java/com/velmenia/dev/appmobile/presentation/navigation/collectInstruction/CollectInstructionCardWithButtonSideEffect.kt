@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.velmenia.dev.appmobile.presentation.navigation.collectInstruction

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Publishes the scope's current constraints, using the same start, end and channel rules as the
 * SideEffect in BoxWithInformationIconContent.
 */
internal class CollectInstructionCardWithButtonSideEffect(
    private val scope: ConstraintLayoutScope,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
):() -> Unit {
    override fun invoke() {
        // Clone the current constraints, since the scope's container object is reset on each composition.
        val cSet = RawConstraintSet(scope.containerObject.clone())

        // Once both the start and end states are set, later constraint sets go through the channel
        if (startState.value != null && endState.value != null) {

            // Non-suspending send; the set is dropped if the channel cannot take it.
            channel.trySend(cSet)
        } else {

            // otherwise push this one into the start and end state fields.
            startState.value = cSet
            endState.value = startState.value
        }
    }
}
