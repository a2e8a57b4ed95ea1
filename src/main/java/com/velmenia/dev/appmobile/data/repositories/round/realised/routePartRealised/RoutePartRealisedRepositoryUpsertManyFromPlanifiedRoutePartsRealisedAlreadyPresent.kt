package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised

import kotlinx.coroutines.flow.first

/**
 * Counts the realised route parts already stored for the given realised round.
 */
internal suspend fun RoutePartRealisedRepository.upsertManyFromPlanifiedRoutePartsRealisedAlreadyPresent(
    roundRealised: RoundRealised
): Int {
    // first() returns the count at call time and ignores later changes. It throws
    // NoSuchElementException if the flow completes without emitting.
    return routePartRealisedDAO.getCountByIdRoundRealised(
        idRoundRealised = roundRealised.id
    ).first() ?: 0
}
