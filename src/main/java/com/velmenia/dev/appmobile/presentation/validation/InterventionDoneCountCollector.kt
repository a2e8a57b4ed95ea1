/*
 * Maps every upstream list of route parts with their realised state to how many intervention parts
 * are done, and emits that count to the wrapped collector.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.InterventionRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import kotlinx.coroutines.flow.FlowCollector

class InterventionDoneCountCollector(private val collector: FlowCollector<Int>) : FlowCollector<List<IRoutePartWithRealised<*>>> {
    override suspend fun emit(value: List<IRoutePartWithRealised<*>>) {
        // Each list is counted afresh: if three interventions are done and a later list has one,
        // it emits 3 and then 1.
        val collectableInterventionCount = value
            .filter { it.routePart is InterventionRoutePart && it.routePartRealised.done }.count()

        collector.emit(collectableInterventionCount)
    }
}
