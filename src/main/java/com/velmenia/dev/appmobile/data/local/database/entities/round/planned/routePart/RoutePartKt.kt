/*
 * Builds the realised-round record for a planned route part.
 */
@file:JvmName("RoutePartKt")

package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.utils.now

/**
 * The record links back through idRoutePart. visitDate is set to now() only for VISITED, so the
 * default UNVISITED leaves it null.
 */
fun RoutePart.toRoutePartRealised(
    idRoundRealised: String,
    state: RouteState = RouteState.UNVISITED
) = RoutePartRealised(
    state = state,
    visitDate = if (state == RouteState.VISITED) now() else null,
    idRoundRealised = idRoundRealised,
    idRoutePart = id
)
