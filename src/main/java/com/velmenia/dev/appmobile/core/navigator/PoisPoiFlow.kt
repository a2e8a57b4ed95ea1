/*
 * Presents a flow of geo point lists as a flow of Brilabex POI lists, converting each emission
 * through PoisPoiCollector.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.brilabex.sdk.api.model.Poi
import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PoisPoiFlow(private val upstream: Flow<List<IHasGeoPoint>>) :
    Flow<List<Poi>> {
    /**
     * Suspends until upstream completes.
     */
    override suspend fun collect(collector: FlowCollector<List<Poi>>) {
        upstream.collect(
            PoisPoiCollector(
                collector
            )
        )
    }
}
