@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.velmenia.dev.appmobile.presentation.navigation.collectInstruction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.utils.extensions.fadingEdge
import kotlinx.coroutines.channels.Channel
import sv.lib.squircleshape.SquircleShape

/**
 * Content of the ConstraintLayout used by BoxWithInformationIcon: a scrollable instruction box
 * with an information icon anchored to its top start corner.
 */
@Composable
private fun BoxWithInformationIconContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startState: MutableState<RawConstraintSet?>,
    endState: MutableState<RawConstraintSet?>,
    instruction: String
) {
    // Mark each time this content is composed. The measure policy reads this state, so the
    // layout is measured again when the content changes.
    contentTracker.value = Unit

    // The constraints are defined by the content itself.
    if (compositionSource.value == CompositionSource.Unknown) {
        // Only claim the source when none is set yet, so a source chosen elsewhere is kept.
        compositionSource.value = CompositionSource.Content
    }

    with(scope) {
        // Clear the references and constraints from the previous composition, so createRefs starts
        // over and old constraints do not pile up.
        reset()
        // Remembered so the fade flags survive recomposition; both start false, so no edge fades
        // until the text reports it can scroll.
        val canScrollBackward = remember { mutableStateOf(false) }
        val canScrollForward = remember { mutableStateOf(false) }
        val (infoBoxCon, iconBoxCon) = createRefs()
        val boxModifier = Modifier
            .datadog("Box", false)

        // The box has a fixed 100dp height, so longer instructions stay inside it and are reached
        // by scrolling the text.
        Box(
            modifier = boxModifier
                .then(
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .height(100.dp)
                )
                .background(
                    Color.White,
                    shape = SquircleShape(15.dp)
                )
                .fadingEdge(
                    canScrollBackward.value,
                    canScrollForward.value
                )
                .padding(horizontal = 20.dp, vertical = 15.dp)
                .constrainAs(infoBoxCon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },

            contentAlignment = Alignment.TopStart
        ) {
            // The text scroll position decides which edges of the box fade out.
            val textScrollState = rememberScrollState()
            // Written during composition and read by fadingEdge on the enclosing box above.
            canScrollBackward.value = textScrollState.canScrollBackward
            canScrollForward.value = textScrollState.canScrollForward
            Text(
                text = instruction,
                modifier = Modifier
                    .datadog("Text", false)
                    .fillMaxWidth()
                    .verticalScroll(textScrollState)
            )

        }
        InformationIcon(
            Modifier
                .datadog("InformationIcon", false)
                .constrainAs(iconBoxCon) {
                    // The negative margins place the icon 15dp above and 15dp left of the box's
                    // top start corner, so it overhangs that corner.
                    top.linkTo(infoBoxCon.top, (-15).dp)
                    start.linkTo(infoBoxCon.start, (-15).dp)
                    width = Dimension.wrapContent
                },
            40.dp
        )

        // Publish the constraints built during this composition
        SideEffect {

            // Clone the current constraints, since the scope's container object is reset on each composition.
            val cSet = RawConstraintSet(containerObject.clone())

            // Once both the start and end states are set, later constraint sets go through the channel
            if (startState.value != null && endState.value != null) {

                // trySend never suspends; if the channel cannot take the set, this set is dropped.
                channel.trySend(cSet)
            } else {

                // otherwise push this one into the start and end state fields.
                startState.value = cSet
                // On the first publish, start and end hold the same set, so there is nothing to
                // animate between them.
                endState.value = startState.value
            }
        }
    }
}

/**
 * Holds the layout state so the content can be passed around and invoked as a composable.
 */
internal class BoxWithInformationIconConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val instructionText: String
) {
    @Composable
    operator fun invoke() {
        BoxWithInformationIconContent(
            contentTracker = contentTracker,
            compositionSource = compositionSource,
            scope = scope,
            channel = channel,
            startState = startState,
            endState = endState,
            instruction = instructionText
        )
    }
}
