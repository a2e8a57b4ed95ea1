/*
 * Receives each list of route parts from an upstream flow, drops every part that is not an
 * ISegmentRoutePart, and forwards the rest to the wrapped collector as PolylineData in their
 * original order. Each polyline's color comes from the view model's getColor extension, called on
 * the whole pair of route part and realised record.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.toPolylineData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only the segment route parts of each emitted list and emits them as
 * polylines, colored through [GoogleMapScreenViewModel.getColor].
 */
class PolylineMappingCollector(
    private val collector: FlowCollector<List<PolylineData>>,
    private val model: GoogleMapScreenViewModel,
) : FlowCollector<List<RoutePartWithNullableRealised<IRoutePart>>> {
    /**
     * For example, [segment A, other part B, segment C] emits [polyline A, polyline C]; a list
     * with no segment parts still emits an empty list downstream.
     */
    override suspend fun emit(value: List<RoutePartWithNullableRealised<IRoutePart>>) {
        // The casts hold because filter kept only segment parts; the pair's type argument is
        // erased at runtime, so its cast only retypes it for getColor.
        collector.emit(
            value
                .filter { routePartRealised ->
                    routePartRealised.routePart is ISegmentRoutePart
                }
                .map { routePartRealised ->
                    (routePartRealised.routePart as ISegmentRoutePart)
                        .toPolylineData(with(model) { (routePartRealised as RoutePartWithNullableRealised<ISegmentRoutePart>).getColor() })
                }
        )
    }
}
