/*
 * Maps each nullable route-part record from the wrapped flow to a boolean that is true only when
 * the record exists and its done flag is set, so null emits false.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InterventionViewModelDoneFlow(private val flow : Flow<RoutePartRealised?>) : Flow<Boolean>
{
        override suspend fun collect(collector: FlowCollector<Boolean>)
        {
                flow.collect { value ->
                        collector.emit(value != null && value.done)
                }
        }
}
