/*
 * Turns each upstream list of route parts paired with their realised state into the number of
 * event parts marked done, and emits that count downstream.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.EventRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import kotlinx.coroutines.flow.FlowCollector

class EventDoneCountCollector(private val collector: FlowCollector<Int>) : FlowCollector<List<IRoutePartWithRealised<*>>> {
    override suspend fun emit(value: List<IRoutePartWithRealised<*>>) {
        // Both tests must pass, so a pending event or a done segment adds nothing; an empty list
        // emits 0.
        val collectableEventCount = value
            .filter { it.routePart is EventRoutePart && it.routePartRealised.done }.count()

        collector.emit(collectableEventCount)
    }
}
