/*
 * Applies a diff of named GeoJSON files to the navigation service. For each emitted change, it
 * unloads the removed entries by name, then loads the added ones with their GeoJSON.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.utils.extensions.AddedWithRemoved
import com.velmenia.dev.appmobile.utils.brilabex.models.BrilabexGeoJson
import kotlinx.coroutines.flow.FlowCollector

internal class NonTargetSegmentsCollector<T>(
    private val service: NavigationMapService
): FlowCollector<AddedWithRemoved<Pair<String, BrilabexGeoJson>>> {

    override suspend fun emit(value: AddedWithRemoved<Pair<String, BrilabexGeoJson>>) {
        val added = value.added
        val removed = value.removed

        // Unloading runs before loading, so a name that is both removed and added in one diff ends
        // with a load call.
        removed.forEach {
            service.brilabexNavigationService.unloadGeoFile(it.first)
        }

        added.forEach {
            service.brilabexNavigationService.loadGeoFile(it.first, it.second)
        }
    }

}
