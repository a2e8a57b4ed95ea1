/*
 * Joins planned route parts with their realised records and emits one list downstream, in planned
 * order and of the same length.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

import kotlinx.coroutines.flow.FlowCollector

internal class SpecialMapRoutePartsCollector<T>(
    private val downstream: FlowCollector<List<RoutePartWithNullableRealised<IRoutePart>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the Pair is checked at runtime, not its element types; 10 parts and 20 records take
        // up to 200 id comparisons below.
        val (routeParts, realised) = value as Pair<List<IRoutePart>, List<RoutePartRealised>>
        // Pairs each planned route part with its first realised entry, if any
        downstream.emit(
            routeParts.map { routePart ->
                RoutePartWithNullableRealised(
                    routePart,
                    realised.find { it.idRoutePart == routePart.id }
                )
            }
        )
    }
}
