/*
 * Turns an outlet into a route part of the OUTLET type, copying its label and keeping its id as
 * idOutlet; the caller supplies order and itinerary.
 */
@file:JvmName("OutletKt")

package com.velmenia.dev.appmobile.data.local.database.entities.core.outlet

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType

fun Outlet.toRoutePart(
    order: Int,
    idItinerary: String,
) : RoutePart {
    return RoutePart(
        order = order,
        type = RoutePartType.OUTLET,
        label = this.label,
        idItinerary = idItinerary,
        idOutlet = this.id,
    )
}
