/*
 * Adapts a stream of optional realised route parts into a stream of done flags, with no work done
 * until it is collected.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DoneFlow(
    private val source: Flow<RoutePartRealised?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects source again, passing every part through a DoneCollector that
        // wraps the caller's collector.
        source.collect(DoneCollector(collector))
    }
}
