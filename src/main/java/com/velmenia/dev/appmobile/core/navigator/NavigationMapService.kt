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
import com.brilabex.sdk.api.model.Poi
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.filterOnRoutePartType
import com.velmenia.dev.appmobile.data.repositories.core.DepotRepository
import com.velmenia.dev.appmobile.data.repositories.core.MapCommentRepository
import com.velmenia.dev.appmobile.data.repositories.core.OutletRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.getLineStringShape
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.isTarget
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.utils.extensions.toGeoJson
import com.velmenia.dev.appmobile.utils.extensions.withChanges
import com.velmenia.dev.appmobile.utils.extensions.withChangesBy
import com.velmenia.dev.appmobile.utils.brilabex.BrilabexNavigationService
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Singleton that keeps the Brilabex map in step with the current round: while the Brilabex service
 * reports it is alive, it shows the POIs, draws the segments in their realised state, and makes
 * the target segment and the one after it blink.
 */
@Singleton
class NavigationMapService @Inject constructor(
    internal val brilabexNavigationService: BrilabexNavigationService,
    private val brilabexEventService: BrilabexEventService,
    private val newEventRepository: NewEventRepository,
    private val roundRepository: RoundRepository,
    private val outletRepository: OutletRepository,
    private val depotRepository: DepotRepository,
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val routePartRepository: RoutePartRepository,
    private val mapCommentRepository: MapCommentRepository,
    private val navigator: Navigator,
) {
    companion object {
        /**
         * Half-period of the blink in milliseconds, so one unload-and-reload cycle takes 1000 ms.
         */
        private const val FLASHING_SEGMENT_PERIOD_MS = 500L
    }

    /**
     * Segments of the realised itinerary sorted by `routePart.order`. `getTargetAndNext` looks for
     * the next segment by order within this list.
     */
    private val allSegments =
        routePartRealisedRepository
            .currentItinerary
            .map { list ->
                list.filterOnRoutePartType(ISegmentRoutePart::class)
                    .sortedBy { it.routePart.order }
            }.distinctUntilChanged()

    /**
     * Blinks the target and its successor only while `navigator.loadedSegments` is empty. Once the
     * navigator has loaded segments, the list becomes empty and nothing blinks.
     */
    private val flashingSegments =
        allSegments
            .map { list -> list.getTargetAndNext() }
            .combine(navigator.loadedSegments) { segments, loadedSegments ->
                if (loadedSegments.isNotEmpty())
                    emptyList()
                else segments.getTargetAndNext()
            }

    /**
     * Draws every segment that is not blinking. The first line removes the blinking segments by
     * equality. A segment whose route part sits at index 0 to 10 of `loadedSegments` is drawn as
     * TARGET; any other segment keeps its realised state.
     */
    private val nonFlashingSegments =
        allSegments
            .combine(flashingSegments) { all, flashing -> all - flashing }
            .combine(navigator.loadedSegments) { segments, loadedSegments ->
                segments.mapToGeoJson {
                    // `indexOf` returns -1 for a route part the navigator has not loaded, and -1
                    // falls outside the range below.
                    val index = loadedSegments.indexOf(it.routePart)

                    // Example: at index 3 the segment is drawn as TARGET. At index 11, or -1, it
                    // uses `routePartRealised.state`.
                    if (index in 0 until 11) RouteState.TARGET
                    else it.routePartRealised.state
                }
            }.distinctUntilChanged()
            .withChanges()

    init {
        // The scope uses a SupervisorJob, so a failure in one child does not cancel its siblings.
        // `collectLatest` cancels the running block, including all three display jobs, each time
        // `isBrilabexAlive` emits a new value.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            brilabexEventService
                .isBrilabexAlive
                .collectLatest { isBrilabexAlive ->
                    if (!isBrilabexAlive) {
                        // When Brilabex is not alive, the earlier block has already been
                        // cancelled, so nothing keeps drawing until it comes back.
                        return@collectLatest
                    }
                    // `coroutineScope` keeps this block suspended while the three jobs run. This
                    // lets the next `isBrilabexAlive` value cancel all of them together.
                    coroutineScope {
                        val displayPoisJob = displayPois()
                        val displayNonTargetSegmentsJob = displayNonTargetSegments()
                        val displayFlashingSegmentsJob = displayFlashingSegments()

                        displayPoisJob.join()
                        displayNonTargetSegmentsJob.join()
                        displayFlashingSegmentsJob.join()
                    }
                }
        }
    }

    private fun CoroutineScope.displayPois(): Job =
        launch {
            // Categories are cleared before collecting, so the map is refilled from the current
            // lists every time this starts.
            brilabexNavigationService.clearCategories()

            // Route parts, round instructions, events, map comments, outlets and depots: each list
            // keeps the points that have a Brilabex POI, then only the changes reach the map.
            PoisPoiFlow(
                CombinedPoiListsFlow(
                    arrayOf(
                        PoiGeoPointsFlow(routePartRepository.currentItinerary),
                        PoiGeoPointsFlow(PoisRoundInstructionsFlow(roundRepository.getSelected().filterNotNull())),
                        PoiGeoPointsFlow(PoisEventsFlow(newEventRepository.getAllWithEvent().filterNotNull())),
                        PoiGeoPointsFlow(mapCommentRepository.getAll().filterNotNull()),
                        PoiGeoPointsFlow(outletRepository.getAll()),
                        PoiGeoPointsFlow(depotRepository.getAll()),
                    )
                )
            ).withChangesBy { poi -> poi.name }
                .collect(PoisCollector<Poi>(this@NavigationMapService))
        }

    private fun CoroutineScope.displayNonTargetSegments(): Job =
        launch {
            nonFlashingSegments.collect(NonTargetSegmentsCollector<Unit>(this@NavigationMapService))
        }

    private fun CoroutineScope.displayFlashingSegments(): Job =
        launch {
            // The target segment and the one after it blink: unloaded, then loaded again.
            MappedFlashingSegmentsFlow(flashingSegments).collectLatest { flashSegments(it) }
        }

    /**
     * Returns the first segment whose realised part is a target, followed by the segment whose
     * order is one higher, if there is one. Example: with orders 1 to 5 and order 3 as the target,
     * it returns [3, 4]. If order 5 is the target and there is no order 6, it returns [5]. With no
     * target it returns an empty list.
     */
    internal fun List<IRoutePartWithRealised<ISegmentRoutePart>>.getTargetAndNext(): List<IRoutePartWithRealised<ISegmentRoutePart>> {
        val next =
            firstOrNull { segment ->
                segment.routePartRealised.isTarget()
            } ?: return emptyList()

        val following =
            firstOrNull { segment ->
                segment.routePart.order == next.routePart.order + 1
            }

        return if (following == null) listOf(next) else listOf(next, following)
    }

    /**
     * Turns each segment into a pair of route part id and GeoJson, with the line shape chosen by
     * `stateProducer`. `flashSegments` uses the id as the geo file name for both unloading and
     * loading.
     */
    private fun List<IRoutePartWithRealised<ISegmentRoutePart>>.mapToGeoJson(
        stateProducer: (IRoutePartWithRealised<ISegmentRoutePart>) -> RouteState,
    ): List<Pair<String, BrilabexGeoJson>> =
        map {
            it.routePart.id to
                it.routePart.coordinates.toGeoJson(
                    shape = it.routePart.getLineStringShape(stateProducer(it)),
                )
        }

    /**
     * Affiche les POIs puis les segments lorsque l'affichage est activé.
     */
    private suspend fun togglePois(enabled: Boolean) {
        // `coroutineScope` returns only after every job launched inside it has completed, or when
        // the caller is cancelled.
        if (enabled) {
            coroutineScope {
                displayPois()
                brilabexNavigationService.clearGeoFiles()
                displayNonTargetSegments()
                displayFlashingSegments()
            }
        }
    }

    /**
     * Fait clignoter les segments : déchargement puis rechargement toutes les 500 ms.
     */
    private suspend fun flashSegments(segments: List<Pair<String, BrilabexGeoJson>>) {
        // With no segments, nothing blinks and the function returns at once.
        if (segments.isEmpty()) return

        // The loop runs inside its own scope. `collectLatest` in `displayFlashingSegments` cancels
        // it when a new list of blinking segments arrives.
        coroutineScope {
            launch {
                while (isActive) {
                    // Each cycle waits one period, unloads every segment by name, waits again,
                    // then reloads it with the same GeoJson.
                    delay(FLASHING_SEGMENT_PERIOD_MS)
                    segments.forEach { (name, _) ->
                        brilabexNavigationService.unloadGeoFile(name)
                    }
                    delay(FLASHING_SEGMENT_PERIOD_MS)
                    segments.forEach { (name, geoJson) ->
                        brilabexNavigationService.loadGeoFile(name, geoJson)
                    }
                }
            }
        }
    }

    /**
     * Flow that maps each emitted list of blinking route parts to GeoJson pairs through
     * `MappedFlashingSegmentsCollector`. It re-collects `routeParts` on every collection.
     */
    private inner class MappedFlashingSegmentsFlow(
        private val routeParts: Flow<List<IRoutePartWithRealised<ISegmentRoutePart>>>,
    ) : Flow<List<Pair<String, BrilabexGeoJson>>> {
        override suspend fun collect(collector: FlowCollector<List<Pair<String, BrilabexGeoJson>>>) {
            routeParts.collect(MappedFlashingSegmentsCollector(collector))
        }
    }

    private inner class MappedFlashingSegmentsCollector(
        private val collector: FlowCollector<List<Pair<String, BrilabexGeoJson>>>,
    ) : FlowCollector<List<IRoutePartWithRealised<ISegmentRoutePart>>> {
        /**
         * Every blinking segment is drawn with the TARGET shape, whatever its realised state.
         */
        override suspend fun emit(value: List<IRoutePartWithRealised<ISegmentRoutePart>>) {
            collector.emit(
                value.mapToGeoJson { RouteState.TARGET },
            )
        }
    }
}

