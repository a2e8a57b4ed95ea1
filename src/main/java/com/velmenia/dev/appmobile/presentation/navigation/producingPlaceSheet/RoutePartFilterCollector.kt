/*
 * Narrows an untyped stream to route parts: values that are ProducingPlaceRoutePart reach the
 * wrapped collector, and all other values are dropped without error.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import kotlinx.coroutines.flow.FlowCollector

internal class RoutePartFilterCollector(
    private val collector: FlowCollector<ProducingPlaceRoutePart>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is ProducingPlaceRoutePart) collector.emit(value)
    }
}
