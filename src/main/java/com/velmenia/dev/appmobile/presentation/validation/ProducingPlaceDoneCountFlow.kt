/*
 * Adapts a flow of route-part lists into a flow of done producing-place counts; each collection
 * wraps its own collector, so no state is shared.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProducingPlaceDoneCountFlow(private val flow: Flow<List<IRoutePartWithRealised<*>>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(ProducingPlaceDoneCountCollector(collector))
    }
}
