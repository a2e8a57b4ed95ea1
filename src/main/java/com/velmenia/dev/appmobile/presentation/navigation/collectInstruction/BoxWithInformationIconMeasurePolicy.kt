/*
 * Measures and places a constraint layout's children through Measurer2. performMeasure solves the
 * inline constraint set against the incoming constraints and fills the placeables map, then
 * performLayout places each child from that map. Reading both MutableState values during measure
 * makes a write to either one trigger a new measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.velmenia.dev.appmobile.presentation.navigation.collectInstruction

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class BoxWithInformationIconMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map each pass, filled by performMeasure and then read by performLayout.
        val placeables = mutableMapOf<Measurable, Placeable>()

        // Read so that content and remeasure requests trigger a new measure pass
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )

        remeasureRequesterState.value

        return layout(layoutSize.width, layoutSize.height) {
            // Runs after performMeasure in the same pass, so it uses the placeables gathered
            // above.
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
