/*
 * Maps a PoiDto to a Poi entity, or to a POI-typed RoutePart paired with that Poi.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round

import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType

fun PoiDto.toPoi(): Poi {
    return Poi(
        id=this.id,
        label = this.label,
        idPoiDefinition = this.idPoiDefinition,
        geoPoint = this.geoPoint
    )
}

/**
 * Unlike the depot and outlet variants, this also returns the Poi built by toPoi; idPoiPlanified
 * passes through as idPlanified and may be null.
 */
fun PoiDto.toRoutePart(index : Int, idItinerary:String):Pair<RoutePart,Poi>{
    return RoutePart(
        order = index,
        type = RoutePartType.POI,
        label = this.label,
        idPlanified = this.idPoiPlanified,
        idItinerary = idItinerary,
        idPoi = this.id,
        ) to this.toPoi()
}
