/*
 * Keeps only those realised targets whose route part is a segment and forwards them unchanged.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import kotlinx.coroutines.flow.FlowCollector

class SegmentTargetCollector(val flow: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null target gives a null route part, which fails the is-check, so null targets are
        // dropped here instead of being forwarded.
        if ((value as IRoutePartWithRealised<IRoutePart>?)?.routePart !is ISegmentRoutePart) return
        flow.emit(value)
    }
}
