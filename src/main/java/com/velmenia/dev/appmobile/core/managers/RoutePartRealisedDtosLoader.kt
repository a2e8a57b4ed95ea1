/*
 * Collects the round's unsent route part records in one snapshot and sorts them by route part type
 * into a single RoutePartRealisedDtos bundle. load groups the records once, then maps each type's
 * group with that type's own converter.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.RoutePartRealisedDtos
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toEventRealisedDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toInterventionRealisedDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toOutletRealisedDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toPoiRealisedDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toProducingPlaceRealisedDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toSegmentRealisedDto
import kotlinx.coroutines.flow.first

/**
 * Bound to one round for its lifetime; each call to load reads the repository again.
 */
class RoutePartRealisedDtosLoader(
    private val manager: LiveUpdateManager,
    private val roundRealised: RoundRealised
) {

    /**
     * A type with no unsent records gives null in its slot, not an empty list; e.g. two SEGMENT
     * records and nothing else yield a two-item segment list and five nulls.
     */
    suspend fun load(): RoutePartRealisedDtos {
        val allRoutePartRealised = manager.routePartRealisedRepository
            .getByIdRoundRealisedNotSent(roundRealised.id)
            .first()

        // groupBy keeps each group in repository order, and records of any type not read below are
        // left out of the result.
        val groupedRoutePartRealised = allRoutePartRealised.groupBy { it.routePart.type }

        // Order: producing places, segments, outlets, POIs, events, interventions
        return RoutePartRealisedDtos(
            groupedRoutePartRealised[RoutePartType.PRODUCING_PLACE]
                ?.map { it.toProducingPlaceRealisedDto() },
            groupedRoutePartRealised[RoutePartType.SEGMENT]
                ?.map { it.toSegmentRealisedDto() },
            groupedRoutePartRealised[RoutePartType.OUTLET]
                ?.map { it.toOutletRealisedDto() },
            groupedRoutePartRealised[RoutePartType.POI]?.map { it.toPoiRealisedDto() },
            groupedRoutePartRealised[RoutePartType.EVENT]
                ?.map { it.toEventRealisedDto() },
            groupedRoutePartRealised[RoutePartType.INTERVENTION]
                ?.map { it.toInterventionRealisedDto() }
        )
    }
}
