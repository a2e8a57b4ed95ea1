/*
 * Forwards every value from the repository's flow for the given route-part id into the collector,
 * suspending until that flow completes.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend inline fun ProducingPlaceSheetViewModel.collectRoutePartById(
    collector: FlowCollector<Any?>,
    value: String,
) {
    collector.emitAll(
        flow = routePartRepository.getById(value)
    )
}
