/*
 * Watches the R-tree's detected entries and turns each batch into at most one segment route part
 * that the user appears to be heading onto. A batch yields null unless the location is directed,
 * the navigator has no loaded segments and the reroute feature flag is on. Nulls are dropped and
 * equal consecutive segments are suppressed, so collectors only see a change of match.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.core.navigator.NavigationRoundRTree
import com.velmenia.dev.appmobile.core.navigator.Navigator
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntrySegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.bearingStartDeg
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.geo.GeoPointDirected
import com.velmenia.dev.appmobile.utils.geo.computeBearingDegDiff

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no state of its own; each invoke() builds a new flow over detectedEntries.
 */
@Singleton
class DeviatingTowardsSegmentUseCase @Inject constructor(
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val navigationRoundRTree: NavigationRoundRTree,
    private val navigator: Navigator,
    private val resources: Resources,
) {
    // Emits the first unvisited detected segment whose start bearing is close to the current heading
    operator fun invoke(): Flow<ISegmentRoutePart> =
        navigationRoundRTree.detectedEntries
            .map { entries ->
                val location = resources.location() as? GeoPointDirected
                    ?: return@map null
                // While any segments are loaded, every batch maps to null and is filtered out.
                if (navigator.loadedSegments.value.isNotEmpty()) return@map null
                // The flag is read from .value on every batch, so toggling it applies to the next
                // emission without re-collecting.
                if (!featureFlagsRepository.featureFlags.value.rerouteOnDeviatingTowardsSegmentEnabled) return@map null
                // Only segment entries are checked, in order, and the first match wins. Each check
                // first suspends on the realised state and tests the bearing only if the part is
                // UNVISITED. For example, if the computed difference is 10, that is below 15, so
                // the part matches.
                entries.filterIsInstance<RTreeEntrySegmentRoutePart>().find {entry ->
                    routePartRealisedRepository.getByIdRoutePart(entry.routePart.id).first().state == RouteState.UNVISITED &&
                    computeBearingDegDiff(
                        entry.routePart.bearingStartDeg,
                        location.bearingDeg
                    ) < 15
                }?.routePart
            }
            .filterNotNull()
            .distinctUntilChanged()
}
