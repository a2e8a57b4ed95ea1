/*
 * Turns each upstream value into one Boolean flag telling whether that realised route part is
 * done.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import kotlinx.coroutines.flow.FlowCollector

class DoneCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value or a part not done gives false; a non-null value of another type makes the
        // cast throw.
        downstream.emit((value as RoutePartRealised?)?.let { it.done } == true)
    }
}
