package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import com.velmenia.dev.appmobile.utils.brilabex.models.BrilabexGeoJson
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NavigationMapService {

    /**
     * Affiche les POIs puis les segments lorsque l'affichage est activé.
     */
    private suspend fun togglePois(enabled: Boolean) {
        if (enabled) {
            // Returns only after every display launched on this scope has finished.
            coroutineScope {
                displayPois(this)
                // Runs after the POIs and before both segment displays.
                brilabexNavigationService.clearGeoFiles()
                displayNonTargetSegments(this)
                displayFlashingSegments(this)
            }
        }
    }

    /**
     * Fait clignoter les segments : déchargement puis rechargement toutes les 500 ms.
     */
    private suspend fun flashSegments(segments: List<Pair<String, BrilabexGeoJson>>) {
        // Without this return, an empty list would still suspend forever.
        if (segments.isEmpty()) return

        // Suspends until the launched loop ends, so this call returns only when the caller's scope
        // is cancelled.
        coroutineScope {
            launch {
                while (isActive) {
                    // Each cycle lasts 1000 ms: 500 ms shown, then 500 ms hidden.
                    delay(500)
                    segments.forEach { (name, _) ->
                        brilabexNavigationService.unloadGeoFile(name)
                    }
                    delay(500)
                    segments.forEach { (name, geoJson) ->
                        brilabexNavigationService.loadGeoFile(name, geoJson)
                    }
                }
            }
        }
    }

    private inner class MappedFlashingSegmentsFlow(
        private val routeParts: Flow<List<IRoutePartWithRealised<ISegmentRoutePart>>>,
    ) : Flow<List<Pair<String, BrilabexGeoJson>>> {
        override suspend fun collect(collector: FlowCollector<List<Pair<String, BrilabexGeoJson>>>) {
            // Each list from routeParts yields exactly one mapped list.
            routeParts.collect(MappedFlashingSegmentsCollector(collector))
        }
    }

    private inner class MappedFlashingSegmentsCollector(
        private val collector: FlowCollector<List<Pair<String, BrilabexGeoJson>>>,
    ) : FlowCollector<List<IRoutePartWithRealised<ISegmentRoutePart>>> {
        override suspend fun emit(value: List<IRoutePartWithRealised<ISegmentRoutePart>>) {
            // Every part is mapped with TARGET state, whatever its own state.
            collector.emit(
                value.mapToGeoJson { RouteState.TARGET },
            )
        }
    }
}
