/*
 * Merges an array of geo-point list flows into one flow: once every source has emitted, each new
 * emission from any source yields the flattened concatenation of all latest lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class CombinedPoiListsFlow(private val flows : Array<Flow<List<IHasGeoPoint>>>): Flow<List<IHasGeoPoint>> {
    override suspend fun collect(collector: FlowCollector<List<IHasGeoPoint>>) {
        collector.combineInternal(
            flows = flows,
            arrayFactory = {arrayOfNulls(flows.size)},
        ){ arrays ->
            emit(arrays.toList().flatten())
        }
    }
}
