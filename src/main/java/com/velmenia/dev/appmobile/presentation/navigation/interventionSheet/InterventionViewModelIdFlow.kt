/*
 * Maps each route-part record from the wrapped flow to its id, emitting one string per upstream
 * value.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InterventionViewModelIdFlow(private val flow : Flow<RoutePartRealised?>) : Flow<String>
{
    override suspend fun collect(collector: FlowCollector<String>)
    {
        flow.collect { value ->
            collector.emit(value!!.id)
        }
    }
}
