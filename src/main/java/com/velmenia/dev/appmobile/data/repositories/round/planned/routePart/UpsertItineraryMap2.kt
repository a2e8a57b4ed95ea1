/*
 * Turns each emitted outlet into an OUTLET-type route part for the given itinerary, taking its
 * label and id from that outlet.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RoutePartDtoToRoutePartsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The order is read from routeParts.size at each emission, so with three existing parts the outlet
 * part gets order 3.
 */
fun Flow<Outlet>.upsertItineraryMap(
        routeParts: RoutePartDtoToRoutePartsResult,
        idItinerary: String
): Flow<RoutePart> = map { item ->
    RoutePart(
            order = routeParts.size,
            type = RoutePartType.OUTLET,
            label = item.label,
            idItinerary = idItinerary,
            idOutlet = item.id
    )
}
