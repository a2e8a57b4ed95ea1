/*
 * Drives navigation through a realised round by turning the current target route part into a
 * navigation-engine command: a point target becomes a point navigation, and a segment target
 * becomes an OFG route built from its grouped segments. The collectors live in navigatorScope and
 * only run while isBrilabexAlive is true. Each time the engine becomes alive, map corrections are
 * reloaded, the corrections handler is started, and the collectors for roundRealised and target
 * are restarted. A segment target moves from TARGET to IN_PROGRESS. Progress along the tracked
 * polyline is then kept in currentSegmentWithProgress by computeSegmentProgress and
 * onSegmentProgressUpdate. Visited segments are marked VISITED and removed from loadedSegments,
 * and navigation stops when no unvisited part is left.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Juncture
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.local.models.IHasCoordinates
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.data.repositories.core.MapCorrectionRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.computeDeviatedStart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.totalDistanceMeters
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.isPastStartOfPart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.isStartNearTo
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.MonitorOffRouteShouldRecomputeRouteUseCase
import com.velmenia.dev.appmobile.domain.useCases.MonitorOffRouteUseCase
import com.velmenia.dev.appmobile.domain.useCases.SegmentTargetReachedDetectionUseCase
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.extensions.projectionOnto
import com.velmenia.dev.appmobile.utils.extensions.totalDistanceMeters
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.geo.distanceMeters
import com.velmenia.dev.appmobile.utils.geo.fromBearingAndDistance
import com.velmenia.dev.appmobile.utils.monitoring.logger
import com.velmenia.dev.appmobile.utils.monitoring.logError
import com.velmenia.dev.appmobile.utils.brilabex.BrilabexNavigationService
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService
import com.velmenia.dev.appmobile.utils.brilabex.models.toGeoPoint
import com.velmenia.dev.appmobile.utils.brilabex.models.ofg.OfgRouteStartParams
import com.velmenia.dev.appmobile.utils.brilabex.models.ofg.toGuidePoints

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Singleton
class Navigator @Inject constructor(
    private val roundRealisedRepository: RoundRealisedRepository,
    internal val brilabexEventService: BrilabexEventService,
    private val brilabexNavigationService: BrilabexNavigationService,
    internal val routePartRealisedRepository: RoutePartRealisedRepository,
    private val clientRepository: ClientRepository,
    private val routePartRepository: RoutePartRepository,
    private val navigationRoundRTree: NavigationRoundRTree,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val mapCorrectionRepository: MapCorrectionRepository,
    internal val segmentTargetReachedDetectionUseCase: SegmentTargetReachedDetectionUseCase,
    internal val monitorOffRouteUseCase: MonitorOffRouteUseCase,
    internal val monitorOffRouteShouldRecomputeRouteUseCase: MonitorOffRouteShouldRecomputeRouteUseCase,
    internal val resources: Resources
) {
    /**
     * Holds the retry job launched by navigateTo. Each navigateTo cancels the previous job first,
     * so at most one job started from here runs its retry loop at a time.
     */
    internal var awaitNavigationToStart: Job? = null

    /**
     * The SupervisorJob keeps a failure in one launched child from cancelling its siblings or the
     * scope. Work runs on Dispatchers.Default.
     */
    private val navigatorScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Shared eagerly, so target.value is readable without suspending, and target.first() in
     * onNewRoundRealised returns the current value at once. That value is null until the
     * repository emits.
     */
    internal val target = routePartRealisedRepository.getTarget().stateIn(
        scope = navigatorScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    /**
     * Nulls are dropped and consecutive rounds are compared by id only. A later emission of the
     * same round is suppressed, so onNewRoundRealised runs once per new id, and
     * roundRealised.value keeps the first object seen with that id.
     */
    internal val roundRealised = roundRealisedRepository.getCurrent().filterNotNull()
        .distinctUntilChanged { old, new -> old.id == new.id }
        .stateIn(
            scope = navigatorScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * Not shared, so each client.first() subscribes anew and suspends until a non-null client is
     * emitted.
     */
    internal val client = clientRepository.getCurrent().filterNotNull()

    /**
     * The segments last handed to the engine as an OFG route. The list is emptied by navigateTo,
     * by a pause, and by a switch to another target, and it shrinks as segments are visited.
     */
    private val mutableLoadedSegments = MutableStateFlow<List<ISegmentRoutePart>>(listOf())
    val loadedSegments: StateFlow<List<ISegmentRoutePart>> = mutableLoadedSegments

    /**
     * Sum of the loaded segments' lengths; an empty list gives 0.0. The initial null is read as
     * Double.MAX_VALUE in onSegmentProgressUpdate, so the near-the-end rule cannot fire before the
     * first sum.
     */
    val loadedSegmentsTotalDistanceMeters = loadedSegments.map { segments ->
        segments.sumOf { it.totalDistanceMeters }
    }.stateIn(
        scope = navigatorScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    /**
     * No replay and no buffer: an emitter suspends until every collector has taken the value, and
     * a value emitted with no collector is lost.
     */
    internal val mutablePointTargetReached = MutableSharedFlow<IPointRoutePart>()
    val pointTargetReached: SharedFlow<IPointRoutePart> = mutablePointTargetReached

    /**
     * Queue of juncture polylines to follow before the target segment. Its head is the polyline
     * tracked in currentSegmentWithProgress.
     */
    private val currentJunctures = MutableStateFlow<List<Juncture>>(emptyList())

    /**
     * The polyline whose progress is being tracked, either a segment or a juncture. It is null
     * after every target update until onTargetSegment sets it again.
     */
    internal val currentSegmentWithProgress =
        MutableStateFlow<SegmentWithProgress<IHasCoordinates>?>(null)

    /**
     * When true, the juncture branch and the IN_PROGRESS branch of onTargetSegment are both
     * skipped, so a TARGET segment falls through to navigateTo. It is set by forceNextTarget and
     * when the last loaded segment is visited, and cleared by navigateTo.
     */
    internal val nextTargetForced = MutableStateFlow(false)

    /**
     * True while the job from navigateTo runs. The finally block resets it even when that job is
     * cancelled.
     */
    internal val isAwaitingForNavigationToStart = MutableStateFlow(false)

    init {
        navigatorScope.launch {
            // collectLatest cancels the inner coroutineScope, and both collectors in it, whenever
            // the alive state changes. Each time Brilabex comes back alive, map corrections are
            // reloaded and the collectors restart.
            brilabexEventService.isBrilabexAlive.collectLatest { isBrilabexAlive ->
                if (!isBrilabexAlive) return@collectLatest
                loadMapCorrections()
                coroutineScope {
                    // The corrections handler runs the monitors (the engine's answers among them), started
                    // undispatched so they listen before the collectors below send the first target. Its
                    // routingEnabled: the engine routes while it is alive (isBrilabexAlive), the only
                    // routing switch the code has.
                    launch(start = CoroutineStart.UNDISPATCHED) { NavigatorCorrectionsHandler(this@Navigator)(routingEnabled = isBrilabexAlive) }
                    // Runs once per distinct round id, because of distinctUntilChanged on
                    // roundRealised.
                    launch { roundRealised.filterNotNull().collect { onNewRoundRealised(it) } }
                    launch {
                        // The previous target is local to each restart, so the first target seen
                        // after Brilabex comes back is compared against null.
                        var previous: IRoutePartWithRealised<IRoutePart>? = null
                        // Target is a StateFlow, so its current value is delivered first and equal
                        // consecutive values are conflated.
                        target.collect { current ->
                            onTargetUpdate(previous, current)
                            previous = current
                        }
                    }
                }
            }
        }
    }

    internal suspend fun onTargetUpdate(
        previous: IRoutePartWithRealised<IRoutePart>?,
        current: IRoutePartWithRealised<IRoutePart>?
    ) {
        logger.i(
            "onTargetUpdate",
            attributes = mapOf(
                "previous" to previous,
                "current" to current,
                "currentSegmentWithProgress" to currentSegmentWithProgress.value,
                "position" to resources.location()
            )
        )
        // The reset happens on every update, including a state change of the same part such as
        // TARGET to IN_PROGRESS. onTargetSegment then rebuilds the tracked polyline and the
        // junctures.
        currentSegmentWithProgress.value = null
        currentJunctures.value = emptyList()
        // Only a switch between two non-null targets with different part ids does this. For
        // example, going from part 4 to part 7 drops the loaded route and sets part 4's realised
        // state back to UNVISITED.
        if (previous != null && current != null && previous.routePart.id != current.routePart.id) {
            mutableLoadedSegments.value = listOf()
            routePartRealisedRepository.updateState(previous.routePartRealised.id, RouteState.UNVISITED)
        }

        when (current?.routePartRealised?.state) {
            RouteState.PAUSE -> {
                // A paused part clears the loaded segments and stops Brilabex navigation.
                mutableLoadedSegments.value = emptyList()
                brilabexNavigationService.stopNavigation()
            }
            else -> when (val routePart = current?.routePart) {
                is IPointRoutePart -> navigateTo(routePart.geoPoint)
                is ISegmentRoutePart -> onTargetSegment(current as IRoutePartWithRealised<ISegmentRoutePart>)
                // With no target, the next unvisited part is searched after the previous part's
                // order, or from order 0 if there was no previous part. Nothing happens while
                // roundRealised.value is null.
                null -> roundRealised.value?.run { targetNextRoutePart(this, previous?.routePart?.order ?: 0) }
            }
        }
    }

    internal suspend fun onNewRoundRealised(roundRealised: RoundRealised) {
        // Skips targeting when the current target already belongs to this round, so the round's
        // existing target is kept.
        if (target.first()?.routePartRealised?.idRoundRealised == roundRealised.id) return
        // The round's parts are realised just after the round (NavigationScreenViewModel), maybe after the engine is alive
        routePartRealisedRepository.getManyByIdRoundRealised(roundRealised.id).first { it.isNotEmpty() }
        // This call only sets a part's state. The resulting emission of target is what triggers
        // onTargetUpdate and the actual navigation.
        targetNextRoutePart(roundRealised, 0)
    }

    private suspend fun targetNextRoutePart(roundRealised: RoundRealised, fromOrder: Int) {
        // The search starts at fromOrder. If nothing is found past a non-zero order, it wraps
        // around to order 0, so earlier parts left unvisited are still reached.
        var routePart =
            routePartRealisedRepository.getNextUnvisitedByIdRoundRealised(roundRealised.id, fromOrder).first()
        if (routePart == null && fromOrder > 0) {
            routePart = routePartRealisedRepository.getNextUnvisitedByIdRoundRealised(roundRealised.id, 0).first()
        }
        if (routePart == null) {
            // No unvisited part is left anywhere in the round, so the engine is stopped and no
            // state is changed.
            brilabexNavigationService.stopNavigation()
            return
        }
        logger.i("targetNextRoutePart", attributes = mapOf(
            "target" to target.value,
            "fromOrder" to fromOrder,
            "routePart" to routePart,
            "position" to resources.location()
        ))
        routePartRealisedRepository.updateState(routePart.routePartRealised.id, RouteState.TARGET)
    }

    /**
     * Only IN_PROGRESS and TARGET states act. Any other state of a segment target leaves
     * navigation as it is.
     */
    private suspend fun onTargetSegment(segmentRoutePart: IRoutePartWithRealised<ISegmentRoutePart>) {
        when (segmentRoutePart.routePartRealised.state) {
            // Nous sommes déjà en train de naviguer vers ce segment
            RouteState.IN_PROGRESS -> {
                // Segments are loaded only when this part is not already loaded, so an update of
                // the same target does not reload the Brilabex route.
                if (!isLoaded(segmentRoutePart.routePart)) loadSegmentsFrom(segmentRoutePart.routePart)
                currentJunctures.value = emptyList()
                currentSegmentWithProgress.value = SegmentWithProgress(segmentRoutePart.routePart)
            }
            RouteState.TARGET -> {
                // The radius is the client's distanceToLoadMunicipalMeters capped at 30. For
                // example, 50 gives 30 and 12 gives 12.
                val startIsNearEnough = segmentRoutePart.routePart.isStartNearTo(
                    resources.location(),
                    client.first().distanceToLoadMunicipalMeters.coerceAtMost(30)
                )
                val junctures = segmentRoutePart.routePart.junctures.orEmpty()
                when {
                    // Si des segments sont déjà chargés, nous allons d'abord vers le premier
                    // tronçon de jonction connu
                    loadedSegments.value.isNotEmpty() && junctures.isNotEmpty() && !nextTargetForced.value -> {
                        // Junctures with fewer than two coordinates are dropped, since projection
                        // and length need at least one polyline piece. This branch runs only while
                        // a previous route is still loaded.
                        currentJunctures.value =
                            junctures.filter { it.coordinates.size >= 2 }
                        // If every juncture was dropped, nothing is tracked:
                        // currentSegmentWithProgress stays null from the reset in onTargetUpdate.
                        currentJunctures.value.firstOrNull()?.let { currentSegmentWithProgress.value = SegmentWithProgress(it) }
                    }
                    // Nous commençons à recevoir les segments
                    (isLoaded(segmentRoutePart.routePart) || startIsNearEnough) &&
                            currentJunctures.value.isEmpty() &&
                            !nextTargetForced.value -> {
                        // Moving to IN_PROGRESS makes target emit again, and that second pass
                        // loads the segments. This requires the juncture queue to be empty, so the
                        // part stays TARGET while junctures are being followed.
                        routePartRealisedRepository.updateState(
                            segmentRoutePart.routePartRealised.id,
                            RouteState.IN_PROGRESS
                        )
                    }
                    // Ou nous ne recevons pas les segments
                    else -> navigateTo(
                        segmentRoutePart.routePart.computeDeviatedStart(
                            client.first().segmentStartDeviationRightDistanceMeters,
                            client.first().segmentStartDeviationForwardDistanceMeters
                        )
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Loads the part's group of segments, starting at its order, into the engine. Maneuvers are
     * excluded from the guide points when the maneuversEnabled flag is off.
     */
    private suspend fun loadSegmentsFrom(segmentRoutePart: ISegmentRoutePart) {
        logger.i("loadSegmentsFrom", attributes = mapOf(
            "segmentRoutePart" to segmentRoutePart,
            "currentSegmentWithProgress" to currentSegmentWithProgress.value,
            "position" to resources.location()
        ))
        // Without a current round nothing is loaded, and loadedSegments keeps its previous value.
        val roundRealised = roundRealised.value ?: return
        val segments = routePartRepository.getGroupedSegmentsFromOrder(
            roundRealised.id,
            segmentRoutePart.order,
            segmentRoutePart.group
        ).first()
        val points = segments.toGuidePoints(!featureFlagsRepository.featureFlags.value.maneuversEnabled)
        brilabexNavigationService.loadOfgRoute(points)
        // Segments are published only after Brilabex has been given the route.
        mutableLoadedSegments.value = segments
    }

    /**
     * Sends the already loaded segments to the engine again with OfgRouteStartParams(-1, false).
     * It does nothing when no segments are loaded.
     */
    suspend fun reloadCurrentOfgRoute() {
        if (loadedSegments.value.isEmpty()) return
        logger.i("reloadCurrentOfgRoute", attributes = mapOf(
            "loadedSegments" to loadedSegments.value,
            "currentSegmentWithProgress" to currentSegmentWithProgress.value,
            "position" to resources.location()
        ))
        brilabexNavigationService.loadOfgRoute(
            loadedSegments.value.toGuidePoints(!featureFlagsRepository.featureFlags.value.maneuversEnabled),
            OfgRouteStartParams(-1, false)
        )
    }

    /**
     * Calcul la position sur le segment pour déterminer le point le plus proche afin de déterminer
     * à quelle distance sur la polyline ce point se trouve
     */
    internal suspend fun computeSegmentProgress() {
        // Returns without change when no polyline is tracked, no location is known, or no
        // projection onto the polyline exists.
        val segmentWithProgress = this.currentSegmentWithProgress.value ?: return
        val position = resources.location() ?: return
        val projection = position.projectionOnto(segmentWithProgress.segment.coordinates) ?: return
        // Positions more than 20 m from the polyline are ignored, so neither the progress nor the
        // Brilabex route is moved.
        if (position.distanceMeters(projection) > 20.0) return

        // Recale la navigation Brilabex sur la projection si sa propre projection s'en écarte de plus de 30 m
        navigatorScope.launch {
            // Launched separately so the engine query does not hold up the progress update below.
            // Its result may therefore arrive after currentSegmentWithProgress has changed.
            brilabexNavigationService.getProjectionToRoute()?.toGeoPoint()?.let { projectionToRoute ->
                if (projection.distanceMeters(projectionToRoute) > 30.0) {
                    brilabexNavigationService.joinRouteFromPositionOnProjection(projection)
                }
            }
        }
        // The bounds can only widen, so a bad fix that lands behind the current progress does not
        // shrink progressMax.
        val (minProgress, maxProgress) = getProgressBounds(
            segmentWithProgress.segment,
            segmentWithProgress.progressMin,
            segmentWithProgress.progressMax,
            projection
        )
        // The copy keeps the same segment and replaces only the two bounds.
        currentSegmentWithProgress.value = segmentWithProgress.copy(
            progressMin = minProgress,
            progressMax = maxProgress,
        )
    }

    /**
     * Widens [progressMin, progressMax] to include the completed value; a null completed value
     * leaves both bounds as they are. For example, min 0.2, max 0.4 and a completed value of 0.5
     * give (0.2, 0.5).
     */
    private suspend fun getProgressBounds(
        segment: IHasCoordinates,
        progressMin: Double,
        progressMax: Double,
        projectionToRoute: IGeoPoint
    ): kotlin.Pair<Double, Double> {
        var localProgressMin = progressMin
        var localProgressMax = progressMax
        val completedDistance = getCompletedDistance(segment, projectionToRoute)

        completedDistance?.let {
            if (it < localProgressMin) { localProgressMin = it }
            if (it > localProgressMax) { localProgressMax = it }
        }
        return Pair(localProgressMin, localProgressMax)
    }

    internal suspend fun onSegmentProgressUpdate() {
        val segmentWithProgress = currentSegmentWithProgress.value ?: return
        val position = resources.location() ?: return
        when (val segment = segmentWithProgress.segment) {
            is ISegmentRoutePart -> {
                // A segment that is no longer loaded has already been visited and removed, so it
                // is ignored.
                if (!loadedSegments.value.contains(segment)) return
                val distanceToCompletion =
                    (loadedSegmentsTotalDistanceMeters.value ?: Double.MAX_VALUE) - segmentWithProgress.progressMeters
                // Proche de la fin : toute la route chargée est visitée, sinon seulement le segment courant
                val segmentsToVisit = when {
                    // Example: 1200 m loaded and progressMeters 1150 give 50 m to completion. With
                    // a client minimum of 80 m, every loaded segment is visited at once.
                    distanceToCompletion < client.first().minDistanceUntilEndToCompleteLoadedRoute -> loadedSegments.value
                    segmentWithProgress.canBeCompleted(position) -> listOf(segment)
                    else -> emptyList()
                }
                if (segmentsToVisit.isEmpty()) return
                // Marks the chosen segments visited and removes them from loadedSegments, which
                // also lowers the loaded total used above.
                updateToVisited(segmentsToVisit)
                logger.i(
                    "onSegmentProgressUpdate visiting " +
                            if (segmentsToVisit.size == 1) " current segment with progressPercent"
                            else "whole loadedSegments with distanceToCompletion",
                    attributes = mapOf(
                        "loadedSegments" to loadedSegments.value,
                        "segmentWithProgress" to segmentWithProgress,
                        "distanceToCompletion" to distanceToCompletion,
                        "minDistanceUntilEndToCompleteLoadedRoute" to client.first().minDistanceUntilEndToCompleteLoadedRoute,
                        "position" to resources.location()
                    )
                )
            }
            is Juncture -> {
                if (!segmentWithProgress.canBeCompleted(position)) return
                logger.i("onSegmentProgressUpdate visiting current juncture", attributes = mapOf(
                    "loadedSegments" to loadedSegments.value,
                    "segmentWithProgress" to segmentWithProgress,
                    "position" to resources.location()
                ))
                // The finished juncture is dropped and the next one becomes tracked. When the last
                // one is dropped, currentSegmentWithProgress still holds the finished juncture.
                currentJunctures.value = currentJunctures.value.drop(1)
                if (currentJunctures.value.isNotEmpty()) {
                    currentSegmentWithProgress.value = SegmentWithProgress(currentJunctures.value.first())
                }
            }
            else -> {}
        }
    }

    /**
     * Vérifie si le véhicule à dépassé le point de départ d'un segment.
     *
     * Retourne la part du segment parcourue jusqu'à la position (longueur parcourue divisée par la
     * longueur totale du segment), ou null si aucun tronçon proche n'est trouvé ou si le point de
     * départ n'est pas encore dépassé.
     */
    private suspend fun getCompletedDistance(
        segment: IHasCoordinates,
        position: IGeoPoint
    ) : Double? {
        // Only segments and junctures are searched. Any other shape, or no part found by the tree,
        // gives null.
        val nearestPart = when (segment) {
            is ISegmentRoutePart -> navigationRoundRTree.getNearestPartOfSegment(segment, position, 100.0, 10)
            is Juncture -> navigationRoundRTree.getNearestPartOfSegment(segment, position, 100.0, 10)
            else -> null
        } ?: return null
        // Straight-line distance from the nearest part's starting vertex to the position.
        val projectionDistance = segment.coordinates[nearestPart.index].distanceMeters(position)
        // Length of the polyline from its first vertex up to and including the vertex at
        // nearestPart.index.
        val nearestSegmentPartLength =
            segment.coordinates.subList(0, nearestPart.index + 1).totalDistanceMeters()
        // Before the start of that part, the values computed above are discarded and null is
        // returned.
        if (!segment.isPastStartOfPart(position, nearestPart.index)) return null
        val progressMeters = projectionDistance + nearestSegmentPartLength
        // Example: 300 m up to the vertex plus 20 m past it, on a 1000 m polyline, gives 0.32.
        return progressMeters / segment.totalDistanceMeters
    }

    private fun isLoaded(segment: ISegmentRoutePart) = loadedSegments.value.contains(segment)

    /**
     * Cette méthode met à jour l'état d'un segment d'une tournée à [RouteState.VISITED]
     */
    private suspend fun updateToVisited(segmentsToVisited: List<ISegmentRoutePart>) {
        val ids = segmentsToVisited.map(ISegmentRoutePart::id)
        routePartRealisedRepository.updateManyStateByIdRouteParts(ids, RouteState.VISITED)
        routePartRealisedRepository.updateManyDoneByIdRouteParts(ids, true)
        val lastSegment = loadedSegments.value.lastOrNull()
        // The null check rules out an empty list. There, lastIndex and indexOf of an absent
        // segment would both be -1 and would wrongly match.
        if (lastSegment !== null && segmentsToVisited.any { loadedSegments.value.indexOf(it) == loadedSegments.value.lastIndex }) {
            nextTargetForced.value = true
        }
        // Segments are removed by id, not by equality.
        mutableLoadedSegments.value = mutableLoadedSegments.value.filterNot { it.id in ids }
    }

    /**
     * Starts point navigation. It first clears the forced flag and the loaded route, so a later
     * segment target goes through the TARGET branches again.
     */
    private fun navigateTo(geoPoint: IGeoPoint) {
        logger.i("navigateTo", attributes = mapOf("geoPoint" to geoPoint))

        nextTargetForced.value = false
        mutableLoadedSegments.value = emptyList()

        awaitNavigationToStart?.cancel()
        awaitNavigationToStart = navigatorScope.launch {
            isAwaitingForNavigationToStart.value = true
            try {
                // Si la route ne peut pas être calculée, on réessaie vers des points à 15 m autour de la destination
                var dest = geoPoint
                // The first attempt goes to the exact destination. The loop then retries every 8
                // s, at most five times, each time toward a point 15 m away at bearings 0, 72,
                // 144, 216 and 288 degrees.
                brilabexNavigationService.startNavigation(dest)
                var retriesCount = 0
                // The loop ends only after five retries or on cancellation, which the next
                // navigateTo call causes.
                while (isActive && retriesCount < 5) {
                    delay(8.seconds)
                    logError(Exception("Cannot compute route"), "cannotComputeRoute", attributes = mapOf("destination" to dest, "retry count" to retriesCount + 1))
                    dest = geoPoint.fromBearingAndDistance(retriesCount * 72.0, 15.0)
                    retriesCount++
                    brilabexNavigationService.startNavigation(dest)
                }
            } finally {
                isAwaitingForNavigationToStart.value = false
            }
        }
    }

    internal suspend fun loadMapCorrections() {
        // A failed remote fetch gives null through getOrNull, so no corrections are sent to the
        // engine.
        mapCorrectionRepository.getFromRemote().getOrNull()?.let {
            brilabexNavigationService.loadMapCorrections(it)
        }
    }

    fun forceNextTarget() {
        // Only sets the flag. It takes effect the next time onTargetSegment handles a segment in
        // TARGET state.
        nextTargetForced.value = true
    }
}
