/*
 * Builds a flow that checks every two seconds whether the device is off its route target while no
 * computed navigation route is loaded, and emits Unit when it is. Target and segment progress are
 * combined. transformLatest restarts the polling loop whenever either one changes, so each loop
 * works on a fixed snapshot of both. isAwaitingForNavigationToStart is read fresh on each tick. A
 * tick is skipped while navigation is awaiting start, when there is no target, when its realised
 * part is paused, or when the route part is neither a segment nor a point.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.core.navigator.SegmentWithProgress
import com.velmenia.dev.appmobile.data.local.models.IHasCoordinates
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.geo.distanceMeters
import com.velmenia.dev.appmobile.utils.brilabex.BrilabexNavigationService
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

@Singleton
class MonitorOffRouteShouldRecomputeRouteUseCase @Inject constructor(
    private val brilabexNavigationService: BrilabexNavigationService,
    private val resources: Resources,
) {
    /**
     * The delay runs before each check, so the first check comes 2 s after every new target or
     * segment value.
     */
    private val checkForShouldRecomputeDelay = 2.seconds

    // Emits each time the device is off route and the route should be recomputed
    operator fun invoke(
        target: StateFlow<IRoutePartWithRealised<IRoutePart>?>,
        currentSegmentWithProgress: StateFlow<SegmentWithProgress<IHasCoordinates>?>,
        isAwaitingForNavigationToStart: StateFlow<Boolean>
    ): Flow<Unit> {
        return combine(
            target,
            currentSegmentWithProgress,
            ::Pair
        ).transformLatest { (
            currentRoutePartWithRealised,
            currentSegmentWithProgress ,
        ) ->
            while (currentCoroutineContext().isActive) {
                delay(checkForShouldRecomputeDelay)

                if (isAwaitingForNavigationToStart.value)
                    continue

                if (currentRoutePartWithRealised?.routePartRealised?.state == RouteState.PAUSE
                    || currentRoutePartWithRealised == null
                )
                    continue

                // Only the second component, the planned route part, is used here.
                val (_, routePart) = currentRoutePartWithRealised
                // A segment's destination is its first coordinate, and first() throws on an empty
                // list. A point uses its geoPoint. Any other type skips the tick through the
                // continue inside the when.
                val destination = when (routePart) {
                    is ISegmentRoutePart -> routePart.coordinates.first()
                    is IPointRoutePart -> routePart.geoPoint
                    else -> continue
                }

                // A null location skips the tick without emitting.
                resources.location()
                    ?.let {
                        // in meters
                        val distance = it.distanceMeters(destination)

                        // Example: with no current segment, a location 120 m from the destination
                        // and no computed route loaded, a tick emits. At 40 m, or with a route
                        // loaded, it does not.
                        if (currentSegmentWithProgress == null // if on a point
                            && distance > 50.0 // not near a point
                            && !brilabexNavigationService.isComputedRouteLoaded() // no current navigation
                        )
                            // The emission repeats on every tick while the conditions hold, so
                            // collectors get one Unit every 2 s until the state changes.
                            emit(Unit)
                    }
            }
        }
    }
}
