/*
 * Converts the Room relation result into the repository type, keeping the realised row as it is
 * and converting only the planned part through toIRoutePart.
 */
@file:JvmName("RoutePartWithRealisedKt")

package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.toIRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised

/**
 * The result is typed on IRoutePart, so callers see the planned part only through that interface.
 */
fun RoutePartWithRealised.toIRoutePartWithRealised(): IRoutePartWithRealised<IRoutePart> {
    return IRoutePartWithRealised(
        routePartRealised = this.routePartRealised,
        routePart = this.routePart.toIRoutePart(),
    )
}
