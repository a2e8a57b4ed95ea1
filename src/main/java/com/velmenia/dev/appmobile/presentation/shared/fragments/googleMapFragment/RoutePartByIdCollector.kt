/*
 * Turns each map-click event into the route part it names, looking the part up by the event
 * payload and forwarding it downstream.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventRoutePartClickedOnMap

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class RoutePartByIdCollector(
    private val collector: FlowCollector<IRoutePart>,
    private val viewModel: GoogleMapScreenViewModel
) :FlowCollector<EventRoutePartClickedOnMap> {
    override suspend fun emit(value: EventRoutePartClickedOnMap) {
        // first() takes one value and cancels the lookup; an empty lookup flow makes it throw.
        val routePart = viewModel.routePartRepository.getById(value.payload).first()
        collector.emit(routePart)
    }
}
