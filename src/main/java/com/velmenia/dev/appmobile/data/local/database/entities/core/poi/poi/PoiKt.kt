/*
 * Turns a poi into a planned route step of POI type.
 */
@file:JvmName("PoiKt")

package com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType

/**
 * The caller supplies order and idItinerary, while label and idPoi come from this poi, so the step
 * keeps a link back to it.
 */
fun Poi.toRoutePart(
    order: Int,
    idItinerary: String
): RoutePart {
    return RoutePart(
        order = order,
        type = RoutePartType.POI,
        label = label,
        idItinerary = idItinerary,
        idPoi = id,
    )
}
