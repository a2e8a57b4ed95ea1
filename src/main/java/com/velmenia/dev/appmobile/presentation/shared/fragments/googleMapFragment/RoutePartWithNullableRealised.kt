/*
 * Pairs a route part with its realised record, if one exists.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

/**
 * T keeps a narrower route part type, such as ISegmentRoutePart; routePartRealised may be null.
 */
data class RoutePartWithNullableRealised<T : IRoutePart>(
    val routePart: T,
    val routePartRealised: RoutePartRealised?
)
