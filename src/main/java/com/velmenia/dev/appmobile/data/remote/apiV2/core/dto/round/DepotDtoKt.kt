/*
 * Maps a DepotDto to a Depot entity, or to a DEPOT-typed RoutePart that points at the depot by id.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round

import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType

fun DepotDto.toDepot(): Depot {
    return Depot(
        id = this.id,
        label = this.label,
        geoPoint = geoPoint
    )
}


/**
 * index is stored as the part's order within itinerary idItinerary; unlike the POI variant, no
 * Depot is returned with the part.
 */
fun DepotDto.toRoutePart(index : Int, idItinerary:String):RoutePart{
    return RoutePart(
        order = index,
        type = RoutePartType.DEPOT,
        label = this.label,
        idItinerary = idItinerary,
        idDepot = this.id,
        )
}
