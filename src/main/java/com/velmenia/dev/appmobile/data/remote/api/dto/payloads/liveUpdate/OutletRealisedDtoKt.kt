/*
 * Maps a stored route part and its realised record to an outlet visit payload.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedLiveUpdatePojo
import com.velmenia.dev.appmobile.utils.now

fun RoutePartRealisedLiveUpdatePojo.toOutletRealisedDto(): OutletRealisedDto {
    // A missing visit date becomes now() and a missing weight becomes 0.0. Only the first picture
    // and the signature are sent, each only if shouldSend holds, and a null idOutlet throws.
    return OutletRealisedDto(
        id = this.routePartRealised.id,
        date = this.routePartRealised.visitDate ?: now(),
        state = this.routePartRealised.state,
        ticketNum = this.routePartRealised.outletRealisedMeta?.ticketNum,
        picture = this.pictures.firstOrNull()?.takeIf { it.shouldSend }?.fileMeta,
        signature = this.signature?.takeIf { it.shouldSend }?.fileMeta,
        weight = this.routePartRealised.outletRealisedMeta?.weightKg ?: .0,
        comment = this.routePartRealised.comment,
        idOutlet = this.routePart.idOutlet!!
    )
}
