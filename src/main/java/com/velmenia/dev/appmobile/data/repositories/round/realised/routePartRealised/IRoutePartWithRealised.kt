package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

/**
 * Pairs a realised route-part record with its planned part, keeping the part's concrete type T.
 */
data class IRoutePartWithRealised<T : IRoutePart>(
    val routePartRealised: RoutePartRealised,
    val routePart: T
)
