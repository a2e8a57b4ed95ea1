/*
 * Reduces each emitted list of route parts with their realised state to the count of
 * producing-place parts marked done, and passes that count on.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import kotlinx.coroutines.flow.FlowCollector

class ProducingPlaceDoneCountCollector(private val collector: FlowCollector<Int>) : FlowCollector<List<IRoutePartWithRealised<*>>> {
    override suspend fun emit(value: List<IRoutePartWithRealised<*>>) {
        // Other part kinds are skipped whatever their done flag; with two done producing places
        // and one pending, this emits 2.
        val collectableProducingPlaceCount = value
            .filter { it.routePart is ProducingPlaceRoutePart && it.routePartRealised.done }.count()

        collector.emit(collectableProducingPlaceCount)
    }
}
