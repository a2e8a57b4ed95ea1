/*
 * Handles arrival events for segments: when the navigator's current target is a segment route
 * part, it logs a warning with the target and location, then marks that segment in progress.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.SegmentRoutePart
import com.velmenia.dev.appmobile.utils.monitoring.logger

import kotlinx.coroutines.flow.FlowCollector

class SegmentTargetReachedCollector(
    private val navigator: Navigator
): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val target = navigator.target.value ?: return
        val (segment, routePart) = target
        if (routePart !is SegmentRoutePart) return
        logger.w("segmentTargetReachedDetectionUseCase", null, mapOf(
            "target" to navigator.target.value,
            "location" to navigator.resources.location()
        ))
        // Unlike a point, reaching a segment sets IN_PROGRESS rather than VISITED, and checks no
        // client setting.
        navigator.routePartRealisedRepository.updateState(segment.id, RouteState.IN_PROGRESS)
    }
}
