/*
 * Builds the route-part section of a realisation update for one realised round. The loader takes
 * the first list the repository emits for the round's id and groups those route parts by the type
 * of their planned route part. It converts each group with the converter for that type and
 * collects the results into one RoutePartRealisedDtos holder.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManagerImpl
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toEventRealisedDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toInterventionRealisedDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toOutletRealisedDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toPoiRealisedDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toProducingPlaceRealisedDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.RoutePartRealisedDtos
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toSegmentRealisedDto
import kotlinx.coroutines.flow.first

// Route parts are grouped by type; a type with no route part yields a null list.
internal suspend fun RealisationUpdateManagerImpl.loadRoutePartRealisedDtos(roundRealised: RoundRealised): RoutePartRealisedDtos =
    routePartRealisedRepository.getByIdRoundRealisedNotSent(roundRealised.id).first()
        .groupBy { it.routePart.type }
        .let {
            // Arguments are positional, so their order must follow the constructor: producing
            // place, segment, outlet, POI, event, intervention. For example, two segments and one
            // outlet give a segment list of size 2, an outlet list of size 1 and four null lists.
            // groupBy keeps the original order inside each group.
            RoutePartRealisedDtos(
                it[RoutePartType.PRODUCING_PLACE]?.map { it.toProducingPlaceRealisedDto() },
                it[RoutePartType.SEGMENT]?.map { it.toSegmentRealisedDto() },
                it[RoutePartType.OUTLET]?.map { it.toOutletRealisedDto() },
                it[RoutePartType.POI]?.map { it.toPoiRealisedDto() },
                it[RoutePartType.EVENT]?.map { it.toEventRealisedDto() },
                it[RoutePartType.INTERVENTION]?.map { it.toInterventionRealisedDto() },
            )
        }

/**
 * Holds one nullable list per route-part type. As the loader above fills it, each list is either
 * null or non-empty, because groupBy never creates an empty group.
 */
data class RoutePartRealisedDtos(
    val producingPlaceRealisedList:List<ProducingPlaceRealisedDto>?,
    val segmentRealisedList: List<SegmentRealisedDto>?,
    val outletRealisedList: List<OutletRealisedDto>?,
    val poiRealisedList: List<PoiRealisedDto>?,
    val eventRealisedList: List<EventRealisedDto>?,
    val interventionRealisedList:List<InterventionRealisedDto>?
)
