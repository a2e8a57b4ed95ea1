/*
 * Applies a diff of Poi values to the navigation service, calling addPoi for each added Poi and
 * then removePoi for each removed one.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.brilabex.sdk.api.model.Poi
import com.velmenia.dev.appmobile.utils.extensions.AddedWithRemoved
import kotlinx.coroutines.flow.FlowCollector

internal class PoisCollector<T> (
    private val service: NavigationMapService
) : FlowCollector<AddedWithRemoved<Poi>> {

    override suspend fun emit(value: AddedWithRemoved<Poi>) {
        val addedPois = value.added
        val removedPois = value.removed

        // Adds run before removals, so for a Poi in both lists the removePoi call comes last.
        addedPois.forEach {
            service.brilabexNavigationService.addPoi(it)
        }

        removedPois.forEach {
            service.brilabexNavigationService.removePoi(it)
        }
    }
}
