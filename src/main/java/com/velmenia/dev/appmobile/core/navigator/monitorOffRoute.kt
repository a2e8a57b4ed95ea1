/*
 * Merges two off-route signals and logs each one with the current target and location. On every
 * emission it forces the next target and resets the stored target's realised route part to
 * UNVISITED. The collect call suspends for as long as either merged flow keeps running.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.utils.monitoring.logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal suspend inline fun Navigator.monitorOffRoute() {
    // Both sources are collected at once, but the block below handles emissions one at a time and
    // ignores their values.
    merge(
        monitorOffRouteUseCase.offRouteDetected
            .onEach {
                logger.w("monitorOffRouteUseCase.offRouteDetected", attributes = mapOf(
                    "target" to target.value,
                    "location" to resources.location()
                ))
            },
        monitorOffRouteShouldRecomputeRouteUseCase(
            target,
            currentSegmentWithProgress,
            isAwaitingForNavigationToStart
        )
            .onEach {
                logger.e("monitorOffRouteShouldRecomputeRouteUseCase emitted", attributes = mapOf(
                    "target" to target.value,
                    "location" to resources.location()
                ))
            }
    )
        .collect {
            // Marks the current target as unvisited so that the next one is forced
            val routePartRealised = routePartRealisedRepository.getTarget().first()
                ?.routePartRealised
                ?: return@collect
            // Reached only when the stored target has a realised route part; otherwise the event
            // changes nothing.
            nextTargetForced.update { true }
            routePartRealisedRepository.updateState(
                routePartRealised.id,
                RouteState.UNVISITED,
            )
        }
}
