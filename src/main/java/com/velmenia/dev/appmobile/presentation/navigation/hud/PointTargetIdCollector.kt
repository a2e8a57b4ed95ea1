/*
 * Forwards the id of each reached point target, and the value must be a non-null IPointRoutePart
 * or the cast throws.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart
import kotlinx.coroutines.flow.FlowCollector

class PointTargetIdCollector(val flow : FlowCollector<String?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        flow.emit((value as IPointRoutePart).id)
    }
}
