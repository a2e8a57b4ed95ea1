/*
 * Builds a PoiRealisedDto from a RoutePartRealisedLiveUpdatePojo.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedLiveUpdatePojo

/**
 * Throws NullPointerException when routePart.idPoi is null. The date and idPoiPlanified are copied
 * as they are and may be null.
 */
fun RoutePartRealisedLiveUpdatePojo.toPoiRealisedDto() = PoiRealisedDto(

    id = routePartRealised.id,
    date = routePartRealised.visitDate,
    state = routePartRealised.state,
    idPoi = routePart.idPoi!!,
    idPoiPlanified = routePart.idPlanified
)
