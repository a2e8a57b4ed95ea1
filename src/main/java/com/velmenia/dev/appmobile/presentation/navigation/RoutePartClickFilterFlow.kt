/*
 * Flow that narrows an untyped upstream to route-part click events by collecting it through
 * RoutePartClickFilterCollector.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoutePartClickFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(RoutePartClickFilterCollector(collector))

}
