/*
 * Turns each marker-click event into the view model's instruction for its payload id and emits
 * that untyped result downstream.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked

import kotlinx.coroutines.flow.FlowCollector

class MarkerClickedInstructionFlowCollector(
    private val downstream : FlowCollector<Any?>,
    private val model : NavigationScreenViewModel
) : FlowCollector<Any?>{
    override suspend fun emit(value: Any?) {
        // Upstream must deliver only EventMapCommentMarkerClicked values; any other value, null
        // included, makes this cast throw.
        val evt = value as EventMapCommentMarkerClicked
        downstream.emit(model.getInstructionById(evt.payload.id))
    }

}
