/*
 * Handles a map click on a route part by first opening the route-part menu and then focusing the
 * part carried in the event payload.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventRoutePartClickedOnMap

import kotlinx.coroutines.flow.FlowCollector

private class RoutePartClickCollector(
    private val viewModel: NavigationScreenViewModel,
) : FlowCollector<EventRoutePartClickedOnMap> {
    override suspend fun emit(value: EventRoutePartClickedOnMap) {
        viewModel.routePartMenuStateHolder.openMenu()
        viewModel.focusedRoutePartStateHolder.focusRoutePart(value.payload)
    }
}
