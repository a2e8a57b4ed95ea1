/*
 * Wraps one layout pass as a function object: when a placement scope invokes it, the held
 * Measurer2 places the given measurables using their measured placeables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacementAction(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: Map<Measurable, Placeable>): (Placeable.PlacementScope) -> Unit  {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            // performLayout is a member extension of Measurer2, so it can only be called inside
            // with(measurer).
            scope.performLayout(measurables, placeableMap)
        }
    }
}
