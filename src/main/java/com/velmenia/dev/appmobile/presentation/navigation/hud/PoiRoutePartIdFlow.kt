/*
 * Turns a flow of POI events into route part ids, with each lookup going through the holder's
 * route part repository.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PoiRoutePartIdFlow(
    val flow : Flow<Any?>,
    val holder : RoutePartBannerStateHolder
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(PoiRoutePartIdCollector(collector, holder))
    }
}
