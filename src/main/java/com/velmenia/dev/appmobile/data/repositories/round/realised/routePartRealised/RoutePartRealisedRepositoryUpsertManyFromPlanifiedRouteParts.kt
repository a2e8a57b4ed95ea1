/*
 * Loads the planned route parts of a realised round's itinerary as a single list snapshot, not a
 * live stream.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised

import kotlinx.coroutines.flow.first

internal suspend fun RoutePartRealisedRepository.upsertManyFromPlanifiedRouteParts(
    roundRealised: RoundRealised
): List<RoutePart> {
    // first() suspends until the first emission and then cancels collection, so later itinerary
    // changes are not returned.
    return routePartRepository
        .getByIdItinerary(idItinerary = roundRealised.idItinerary)
        .first()
}
