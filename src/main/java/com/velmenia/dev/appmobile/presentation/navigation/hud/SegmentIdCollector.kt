/*
 * Forwards the id of the route part inside each realised target.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import kotlinx.coroutines.flow.FlowCollector

class SegmentIdCollector(val flow : FlowCollector<String?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null target or a null route part emits null, while any other type makes the cast
        // throw.
        flow.emit((value as IRoutePartWithRealised<IRoutePart>?)?.routePart?.id)
    }
}
