/*
 * Narrows each list from the source to its IHasGeoPoint items, keeping their order, and re-emits
 * it. A list with no matches is still emitted, as an empty list.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PoiGeoPointsFlow(
    private val source: Flow<List<Any>>
) : Flow<List<IHasGeoPoint>> {

    override suspend fun collect(collector: FlowCollector<List<IHasGeoPoint>>) {
        source.collect { list ->
            collector.emit(list.filterIsInstance<IHasGeoPoint>())
        }
    }
}
