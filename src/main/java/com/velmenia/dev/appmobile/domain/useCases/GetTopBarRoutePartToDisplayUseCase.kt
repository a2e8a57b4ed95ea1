/*
 * Chooses which route part the top bar shows, as a flow built from the current target and the
 * entries the navigation R-tree reports as detected. An in-progress segment target wins, then a
 * point target whose point is detected (the current target, else the previous one), then, when
 * both feature flags allow it, the first detected point not yet done. The merged result passes
 * through withoutAlreadyDisplayed, which hides a part that comes back right after it disappeared.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.core.navigator.NavigationRoundRTree
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.INavigationRTreeEntry
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntryPointRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.SegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.utils.extensions.withPrevious

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * One instance serves the app, but the flow properties are only definitions, so each collector of
 * invoke runs the whole chain again, including the repository lookups in nearestRoutePartToDo.
 */
@Singleton
class GetTopBarRoutePartToDisplayUseCase @Inject constructor(
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val navigationRoundRTree: NavigationRoundRTree,
) {

    private val detectedEntries: SharedFlow<List<INavigationRTreeEntry>> =
        navigationRoundRTree.detectedEntries

    private val target: Flow<IRoutePartWithRealised<IRoutePart>?> = routePartRealisedRepository.getTarget()

    // Pour les segments :
    //
    // le segment en cours doit être visible même si l'ordre n'a pas été respecté/validé.
    private val segmentInProgress: Flow<SegmentRoutePart?> = target
        .map {
            // Only a segment target in IN_PROGRESS passes; a point target, or a segment in any
            // other state, yields null so that the point branches decide.
            if (
                it?.routePart is SegmentRoutePart
                && it.routePartRealised.state == RouteState.IN_PROGRESS
            ) {
                it.routePart as SegmentRoutePart
            } else {
                null
            }
        }

    // Pour les points :
    //   la cible courante (ou à défaut la cible précédente) reste affichée tant que son point est détecté.
    private val pointRoutePartInProgress: Flow<IRoutePart?> = combine(
        detectedEntries
            .map { it.filterIsInstance<RTreeEntryPointRoutePart>() },
        target.withPrevious()
    ) { allTreeEntries, targetPrevious ->
        val currentRoutePartId = targetPrevious.current?.routePart?.id
        val previousRoutePartId = targetPrevious.previous?.routePart?.id
        when {
            // The null check lets the next line read current without a safe call. Example: the
            // target moves from P1 to P2 while only P1 is detected; P2 is not found, so the next
            // branch returns P1.
            targetPrevious.current != null && allTreeEntries.any { it.routePart.id == currentRoutePartId } -> {
                targetPrevious.current.routePart
            }

            allTreeEntries.any { it.routePart.id == previousRoutePartId } -> {
                targetPrevious.previous?.routePart
            }

            else -> null
        }
    }
        .distinctUntilChanged()

    private val nearestRoutePartToDo: Flow<IPointRoutePart?> = detectedEntries
        .map { allTreeEntries ->
            val featureFlags = featureFlagsRepository.featureFlags.value
            when {
                !featureFlags.autoVisitWhenNotInOrder || !featureFlags.goToNextAutomatic -> null

                else -> allTreeEntries
                    .filterIsInstance<RTreeEntryPointRoutePart>()
                    .firstOrNull {
                        // Each candidate suspends for the first realised value from the
                        // repository; candidates are checked in the order detectedEntries lists
                        // them, stopping at the first one not done.
                        val realised = routePartRealisedRepository
                            .getByIdRoutePart(it.routePart.id).first()
                        !realised.done
                    }?.routePart
            }
        }
        .distinctUntilChanged()

    /**
     * The in-progress segment takes priority, and the in-progress point is kept when there is no
     * segment. Combine emits nothing until nearestRoutePartToDo has
     * emitted, and the in-progress value takes priority over the nearest one.
     */
    operator fun invoke(): Flow<IRoutePart?> = combine(
        segmentInProgress,
        pointRoutePartInProgress
    ) { segment, point -> segment ?: point }
        .combine(nearestRoutePartToDo) { r1, r2 -> r1 ?: r2 }
        .withoutAlreadyDisplayed()

    // Permet d'éviter de retourner de nouveau un routePart qui vient de disparaître.
    private fun Flow<IRoutePart?>.withoutAlreadyDisplayed(): Flow<IRoutePart?> = flow {
        var lastDisplayed: IRoutePart? = null
        withPrevious().collect {
            // A part is remembered only when the flow goes from showing it to null, and it stays
            // remembered until another part disappears.
            if (it.previous != null && it.current == null) lastDisplayed = it.previous
            // Equality decides the hiding. Example: upstream A, null, A, B emits A, null, null, B.
            emit(if (lastDisplayed == it.current) null else it.current)
        }
    }
}
