/*
 * Emits Unit each time the user reaches the start of the detected segment route part whose
 * realised state is TARGET. The realised target and the R-tree's detected entries are combined
 * into that route part, or null. Each distinct value is switched into a one-second location poll,
 * and the flow emits only once the poll returns. Any new upstream value cancels the pending wait
 * through flatMapLatest.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.core.navigator.NavigationRoundRTree
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.InterventionMode
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntrySegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.isAlignedToPart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.geo.GeoPointDirected
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.geo.distanceMeters
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

@Singleton
class SegmentTargetReachedDetectionUseCase @Inject constructor(
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val navigationRoundRTree: NavigationRoundRTree,
    private val resources: Resources,
) {

    operator fun invoke(): Flow<Unit> {
        // The onStart seeds let combine produce a value before either source has emitted.
        return routePartRealisedRepository
            .getTarget()
            .onStart { emit(null) }
            .combine(
                navigationRoundRTree.detectedEntries.onStart { emit(emptyList()) }
            ) { target, detectedEntries ->
                // Only a segment target is looked up among the detected entries
                target.let { targetNotNull ->
                    (targetNotNull?.routePart as? ISegmentRoutePart)?.let { targetRoutePart ->
                        detectedEntries
                            .filterIsInstance<RTreeEntrySegmentRoutePart>()
                            .firstOrNull { rTreeEntry ->
                                val firstRoutePartRealised = routePartRealisedRepository.getByIdRoutePart(rTreeEntry.routePart.id)
                                    .first()
                                // first() suspends until each entry's realised record emits once;
                                // entries are checked in list order and the first match wins.
                                firstRoutePartRealised.state == RouteState.TARGET
                            }?.routePart
                    }
                }
            }
            .distinctUntilChanged()
            .flatMapLatest { segmentRouterPartTarget ->
                segmentRouterPartTarget?.let {
                    // Suspends here until arrival. If the target or the detections change first,
                    // flatMapLatest cancels this wait and nothing is emitted.
                    awaitForArrivalOnCoordinates(
                        segmentRouterPartTarget.coordinates,
                        segmentRouterPartTarget.interventionMode == InterventionMode.ON_FOOT
                    )
                    // A null part maps to false, which the filter below drops, so emissions mean
                    // arrival only.
                    flowOf(true)
                } ?: flowOf(false)
            }
            .filter { it }
            .map {  }
    }

    // Polls the location until it is within 25 m of the first coordinate and
    // heading along the part (heading is ignored on foot).
    suspend fun awaitForArrivalOnCoordinates(
        coordinates: List<IGeoPoint>,
        isOnFootSegment: Boolean,
    ) {
        // On cancellation the loop exits without returning normally, and the pending delay throws.
        while(coroutineContext.isActive) {
            (resources.location() as? GeoPointDirected)?.let { pos ->
                val bearingDeg = pos.bearingDeg
                // Alignment is tested against the position's own bearing.
                val aligned = coordinates.isAlignedToPart(bearingDeg, 0)
                // For example, 24.9 m from the first point counts as near, while 25.0 m does not.
                val near = coordinates.first().distanceMeters(pos) < 25.0
                if ((aligned || isOnFootSegment) && near) {
                    return
                }
            }
            // Also covers a location that is not a GeoPointDirected: it is retried after one
            // second.
            delay(1.seconds)
        }
    }

}
