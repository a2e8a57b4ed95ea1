/*
 * Builds an OutletRealisedDto from a RoutePartRealisedLiveUpdatePojo and replaces missing values
 * with defaults.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedLiveUpdatePojo
import com.velmenia.dev.appmobile.utils.now

/**
 * Throws NullPointerException when routePart.idOutlet is null. A missing visit date becomes now()
 * and a missing weight becomes 0.0. Only the first picture is looked at, so picture is null when
 * that one fails shouldSend, even if later pictures pass.
 */
fun RoutePartRealisedLiveUpdatePojo.toOutletRealisedDto() = OutletRealisedDto(

    id = routePartRealised.id,
    idOutlet = routePart.idOutlet!!,
    ticketNum=routePartRealised.outletRealisedMeta?.ticketNum,
    state = routePartRealised.state,
    date = routePartRealised.visitDate  ?: now(),
    weight = routePartRealised.outletRealisedMeta?.weightKg ?: 0.0,
    picture = pictures.firstOrNull()?.takeIf { it.shouldSend }?.fileMeta,
    signature = signature?.takeIf { it.shouldSend }?.fileMeta,
    comment = routePartRealised.comment
)
