/*
 * Presents a Flow<Any> as a flow of route parts by wrapping each collector in
 * RoutePartFilterCollector, so downstream collectors see only ProducingPlaceRoutePart values.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RoutePartFlow(
    private val flow: Flow<Any>,
) : Flow<ProducingPlaceRoutePart> {
    override suspend fun collect(collector: FlowCollector<ProducingPlaceRoutePart>) {
        // Each collect call starts a new collection of the source flow.
        flow.collect(RoutePartFilterCollector(collector))
    }
}
