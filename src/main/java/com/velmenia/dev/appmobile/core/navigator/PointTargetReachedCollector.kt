/*
 * Handles each arrival event: if the navigator's current target is a point route part, it is
 * announced on the point-reached flow, then marked visited when automatic advance is on.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class PointTargetReachedCollector(
    private val navigator: Navigator
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val currentTarget = navigator.target.value ?: return
        val (target, routePart) = currentTarget
        if (routePart !is IPointRoutePart) return
        navigator.mutablePointTargetReached.emit(routePart)
        // Suspends until the client flow yields a value; the announcement above has already
        // happened whatever the setting.
        val client = navigator.client.first()
        if (client.goToNextAutomatic) {
            navigator.routePartRealisedRepository.updateState(target.id, RouteState.VISITED)
        }
    }
}
