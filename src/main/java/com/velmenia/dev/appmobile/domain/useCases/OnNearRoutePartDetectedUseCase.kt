/*
 * Reacts to a list of route parts detected as nearby by updating their realised records in the
 * repository, in three independent passes launched concurrently on the IO dispatcher. Segments not
 * yet done are flagged done, unvisited events get a visit date, and, when two feature flags are
 * both on, unvisited auto-visitable parts switch to VISITED. Each pass reads the current realised
 * records by route part id, filters them in memory, and writes only if something is left.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.EventRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.InterventionRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.utils.now

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import javax.inject.Inject
import javax.inject.Singleton

/**
 * UseCase agissant quand un RoutePart est détecté comme proche
 */
@Singleton
class OnNearRoutePartDetectedUseCase @Inject constructor(
    val routePartRealisedRepository: RoutePartRealisedRepository,
    val featureFlagsRepository: FeatureFlagsRepository,
) {

    /**
     * @param routeParts Liste des RouteParts détectés comme proche
     */
    operator fun invoke(
        routeParts: List<IRoutePart>
    ) = CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
        // The three children start without waiting on each other, so no order is guaranteed
        // between them even though events are touched by two of them; the returned Job belongs to
        // a fresh scope created per call.
        launch {
            setSegmentsDone(routeParts)
        }
        launch {
            setEventsVisited(routeParts)
        }
        launch {
            autoVisitRouteParts(routeParts)
        }
    }

    /**
     * Marque comme "done" les segments d'une liste de routeParts proches
     */
    private suspend fun setSegmentsDone(routeParts: List<IRoutePart>) {
        // Duplicate ids are dropped before querying, e.g. two segments sharing id 7 plus one with
        // id 9 produce the id list [7, 9].
        val realisedSegments = routeParts
            .filterIsInstance<ISegmentRoutePart>()
            .distinctBy { it.id }

        if (realisedSegments.isEmpty()) return

        // Only the first emission of the flow is taken, a one-shot snapshot rather than an ongoing
        // observation.
        val realisedSegmentsFromDb = routePartRealisedRepository.getByManyIdRouteParts(
            idRouteParts = realisedSegments.map { it.id }
        )
            .first()

        // Both conditions must hold: a segment already done, or in any state other than UNVISITED,
        // is left untouched.
        val realisedSegmentsNotVisited = realisedSegmentsFromDb.filter { !it.done && it.state == RouteState.UNVISITED }

        if (realisedSegmentsNotVisited.isEmpty()) return

        // This call receives the realised records' own ids, whereas the auto-visit pass updates by
        // route part ids.
        routePartRealisedRepository.updateManyDone(
            realisedSegmentsNotVisited.map { it.id },
            true
        )
    }

    /**
     * Marque comme "visitée" une liste de routeParts proches si c'est un évènement
     */
    private suspend fun setEventsVisited(routeParts: List<IRoutePart>) {
        val events = routeParts.filterIsInstance<EventRoutePart>()

        if (events.isEmpty()) return

        val realisedEvents = routePartRealisedRepository
            .getByManyIdRouteParts(events.map { it.id })
            .first()
            .filter { it.state == RouteState.UNVISITED }

        if (realisedEvents.isEmpty()) return

        // Taken once so every event updated in this batch gets the same visit timestamp.
        val visitDate = now()
        routePartRealisedRepository.updateManyVisitDate(
            realisedEvents.map { it.id },
            visitDate
        )
    }

    /**
     * Passe à l'état VISITED les routeParts proches auto-visitables encore non visités, si les feature flags le permettent
     */
    private suspend fun autoVisitRouteParts(routeParts: List<IRoutePart>) {
        // Flags are read from the repository's current value at call time, not awaited.
        val featureFlags = featureFlagsRepository.featureFlags.value

        //  TODO: trouver une condition plus cohérente
        if (!featureFlags.autoVisitWhenNotInOrder || !featureFlags.goToNextAutomatic) return

        val autoVisitableRouteParts = routeParts.filter { it.isAutoVisitable() }

        if (autoVisitableRouteParts.isEmpty()) return

        // Segments are never in this list, since only producing places, interventions and events
        // pass the type check.
        val realisedToVisit = routePartRealisedRepository.getByManyIdRouteParts(
            idRouteParts = autoVisitableRouteParts.map { it.id }
        )
            .first()
            .filter { it.state == RouteState.UNVISITED }

        if (realisedToVisit.isEmpty()) return

        // Keyed by idRoutePart, so the update targets records through their route part rather than
        // their realised id.
        routePartRealisedRepository.updateManyStateByIdRouteParts(
            idRouteParts = realisedToVisit.map { it.idRoutePart },
            state = RouteState.VISITED
        )
    }

    /**
     * @return un booléen indiquant si le type du routePart permet de le considérer comme "visitable" automatiquement
     */
    fun IRoutePart.isAutoVisitable(): Boolean {
        return this is ProducingPlaceRoutePart
                || this is InterventionRoutePart
                || this is EventRoutePart
    }
}
