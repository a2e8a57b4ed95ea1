/*
 * Converts a locally stored realised route part and its planned route part into the flat record
 * sent in a realisation update.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedLiveUpdatePojo
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState

data class SegmentRealisedDto(
    val id: String,
    val idSegmentPlanified: idObjectRef,
    val dateStart: Long?,
    val dateEnd: Long?,
    val state : RouteState,
    val isCollected : Boolean
)


/**
 * Throws NullPointerException when the planned route part has no idPlanified. dateStart uses the
 * meta start date and falls back to doneDate when the meta or its start date is null. dateEnd is
 * the visit date.
 */
fun RoutePartRealisedLiveUpdatePojo.toSegmentRealisedDto(): SegmentRealisedDto {
    return SegmentRealisedDto(
       id = routePartRealised.id,
       idSegmentPlanified = routePart.idPlanified!!,
       dateStart = routePartRealised.segmentRealisedMeta?.startDate?:routePartRealised.doneDate,
       dateEnd = routePartRealised.visitDate,
       state = routePartRealised.state,
       isCollected = routePartRealised.done
   )
}
