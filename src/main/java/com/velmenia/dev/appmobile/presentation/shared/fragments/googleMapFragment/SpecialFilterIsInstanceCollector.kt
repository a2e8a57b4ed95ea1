/*
 * Filters a stream down to route-part map click events, forwarding matching values unchanged and
 * dropping all others.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventRoutePartClickedOnMap

import kotlinx.coroutines.flow.FlowCollector

internal class SpecialFilterIsInstanceCollector<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null never matches.
        if (value is EventRoutePartClickedOnMap) {
            downstream.emit(value)
        }
    }
}
