/*
 * Maps a stored route part and its realised record to a point-of-interest visit payload.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedLiveUpdatePojo

fun RoutePartRealisedLiveUpdatePojo.toPoiRealisedDto(): PoiRealisedDto {
    // Unlike outlets, a missing visit date stays null here, and a null idPoi throws.
    return PoiRealisedDto(
        id = this.routePartRealised.id,
        date = this.routePartRealised.visitDate,
        idPoi = this.routePart.idPoi!!,
        state = this.routePartRealised.state,
        idPoiPlanified = this.routePart.idPlanified
    )
}
