/*
 * Converts each emitted list of geo points to Brilabex POIs with toBrilabexPoi and forwards the
 * result downstream.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.brilabex.sdk.api.model.Poi
import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.toBrilabexPoi
import kotlinx.coroutines.flow.FlowCollector

class PoisPoiCollector(
    private val downstream: FlowCollector<List<Poi>>,
) :
    FlowCollector<List<IHasGeoPoint>> {
    /**
     * If no point converts, an empty list is still emitted, and converted points keep their input
     * order.
     */
    override suspend fun emit(value: List<IHasGeoPoint>) {
        // Points that cannot be converted to a Brilabex POI are skipped
        downstream.emit(value.mapNotNull { point -> runCatching { point.toBrilabexPoi() }.getOrNull() })
    }
}
