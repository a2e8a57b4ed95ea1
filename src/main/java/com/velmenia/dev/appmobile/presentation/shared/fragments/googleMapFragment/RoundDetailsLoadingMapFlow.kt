/*
 * Exposes an itinerary flow as a Boolean flow telling whether its route parts are still loading.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.Itinerary

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RoundDetailsLoadingMapFlow(
    private val source: Flow<Itinerary?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect subscribes to the source anew, wrapping the caller's collector.
        source.collect(RoundDetailsLoadingMapCollector(collector))
    }
}
