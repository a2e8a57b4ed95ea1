/*
 * Maps an OutletDto to an Outlet entity, or to an OUTLET-typed RoutePart that points at the outlet
 * by id.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round

import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType

fun OutletDto.toOutlet(): Outlet {
    return Outlet(
        id=this.id,
        label = this.label,
        geoPoint = this.geoPoint
    )
}

/**
 * index becomes the part's order in itinerary idItinerary; only the outlet id is kept here, and
 * the Outlet row itself comes from toOutlet.
 */
fun OutletDto.toRoutePart(index : Int, idItinerary:String):RoutePart{

    return RoutePart(
        order = index,
        type = RoutePartType.OUTLET,
        label = this.label,
        idItinerary = idItinerary,
        idOutlet = this.id,
        )
}
