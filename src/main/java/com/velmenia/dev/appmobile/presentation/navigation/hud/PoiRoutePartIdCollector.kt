/*
 * Maps each POI click event to the id of the first route part whose foreign id matches the event
 * id.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexPoiEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class PoiRoutePartIdCollector(val flow : FlowCollector<String?>, val holder : RoutePartBannerStateHolder) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // first() takes only the current result of the lookup and suspends the upstream emission
        // until that result arrives.
        val entity = holder.routePartRepository.getFirstByForeignId((value as BrilabexPoiEvent).id).first()
        // When no route part matches, null is emitted.
        flow.emit(entity?.id)
    }
}
