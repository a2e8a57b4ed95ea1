/*
 * Wraps a click-event flow so each collect runs RoutePartByIdCollector over it; lookups happen one
 * at a time, since upstream waits while each query suspends.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventRoutePartClickedOnMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoutePartByIdFlow(
    private val upstream:Flow<EventRoutePartClickedOnMap>,
    private val viewModel: GoogleMapScreenViewModel
): Flow<IRoutePart> {
    override suspend fun collect(collector: FlowCollector<IRoutePart>) {
        upstream.collect(RoutePartByIdCollector(collector, viewModel))
    }
}
