/*
 * Keeps a spatial R* tree index of the current itinerary's route-part entries, the selected
 * round's instructions and all map comments. Whenever any of these sources changes, the changes
 * against the previous list are applied to the tree, and the newest tree is held as state. A
 * location poller publishes the entries near the device, and the two getNearestPartOfSegment
 * overloads look up one segment part or juncture near a given position. Every query reads the
 * tree's current value, so until the first combined emission it searches an empty tree.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.github.davidmoten.rtree.RTree
import com.github.davidmoten.rtree.geometry.Geometry
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Juncture
import com.velmenia.dev.appmobile.data.repositories.core.MapCommentRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.INavigationRTreeEntry
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntryIRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntryJuncture
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntrySegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.toRTreeEntries
import com.velmenia.dev.appmobile.data.local.models.toRTreeEntry
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.extensions.asFlow
import com.velmenia.dev.appmobile.utils.extensions.filterAndCast
import com.velmenia.dev.appmobile.utils.extensions.withChanges
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.geo.toRTreePoint
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.toList
import kotlin.time.Duration.Companion.seconds

/**
 * Radius, in meters, around the entry position used to detect an entry into the round.
 */
private const val ENTRY_DETECTION_RADIUS_METERS = 50.0

/**
 * Interval between two entry detections.
 */
internal val ENTRY_DETECTION_PERIOD = 1.seconds

/**
 * Size, in meters, of each side of the R* Tree coordinate system (100 km).
 */
private const val R_TREE_DISTANCE_METER_COEFFICIENT = 100 * 1000.0

/**
 * Singleton scope keeps one tree and one location poller shared by every class that injects it.
 */
@Singleton
class NavigationRoundRTree @Inject constructor(
    private val roundRepository: RoundRepository,
    private val routePartRepository: RoutePartRepository,
    private val mapCommentRepository: MapCommentRepository,
    private val resources: Resources
) {

    /**
     * Started eagerly at construction, but combine emits only after all three sources have emitted
     * once. Each change set from withChanges is folded into the previous tree, starting from an
     * empty R* tree, by deleting the removed entries and then adding the added ones. RTree is
     * immutable, so each step yields a new tree.
     */
    private val rTree: StateFlow<RTree<INavigationRTreeEntry, Geometry>> =
        combine(
            routePartRepository.currentItinerary,
            roundRepository.getSelected().map { it?.instructions },
            mapCommentRepository.getAll()
        ) { routeParts, instructions, mapComments ->
            val routePartEntries = routeParts.flatMap {
                // A route part can yield several entries, and they are flattened into one list.
                it.toRTreeEntries()
            }
            // A null instruction list, whether from no selected round or none on it, counts as
            // empty, so map comments are still indexed.
            val instructionEntries = (instructions ?: listOf()) + mapComments
            routePartEntries + instructionEntries.map { it.toRTreeEntry() }
        }.withChanges()
            .runningFold(
                RTree.star().create<INavigationRTreeEntry, Geometry>()
            ) { rTree, (added, removed) ->
                rTree.delete(removed).add(added)
            }.stateIn(
                CoroutineScope(Dispatchers.IO),
                SharingStarted.Eagerly, RTree.star().create()
            )

    /**
     * Started by the first subscriber, it polls once per ENTRY_DETECTION_PERIOD for up to 1000
     * entries within 50 m. replay = 1 gives late subscribers the last list, and
     * distinctUntilChanged suppresses a list equal to the previous one.
     */
    val detectedEntries: SharedFlow<List<INavigationRTreeEntry>> = flow {
        while (true) {
            // With no known location, this tick emits nothing and the loop waits and retries.
            resources.location()?.let { currentLocation ->
                emit(nearest(currentLocation, ENTRY_DETECTION_RADIUS_METERS, 1000).toList())
            }
            // The delay comes after the query, so ticks are spaced by one period plus the query
            // time.
            delay(ENTRY_DETECTION_PERIOD)
        }
    }.distinctUntilChanged().shareIn(
        CoroutineScope(Dispatchers.IO),
        SharingStarted.Lazily,
        replay = 1
    )

    /**
     * Returns the first entry, in the order the tree yields candidates within maxDistanceMeters
     * (at most maxCount), whose routePart equals the given segment part, or null if none matches.
     */
    suspend fun getNearestPartOfSegment(
        segmentRoutePart: ISegmentRoutePart,
        position: IGeoPoint,
        maxDistanceMeters: Double,
        maxCount: Int
    ): RTreeEntrySegmentRoutePart? {
        return nearest(position, maxDistanceMeters, maxCount)
            .filterIsInstance<RTreeEntryIRoutePart>()
            .filterAndCast<RTreeEntrySegmentRoutePart, RTreeEntryIRoutePart> { it.routePart == segmentRoutePart }
            .firstOrNull()
    }

    suspend fun getNearestPartOfSegment(
        juncture: Juncture,
        position: IGeoPoint,
        maxDistanceMeters: Double,
        maxCount: Int
    ): RTreeEntryJuncture? {
        // Matches by idSegment and order rather than by object identity, so a separately loaded
        // Juncture still finds its entry.
        return nearest(position, maxDistanceMeters, maxCount)
            .filterAndCast<RTreeEntryJuncture, INavigationRTreeEntry> { e ->
                e is RTreeEntryJuncture && e.juncture.idSegment == juncture.idSegment && e.juncture.order == juncture.order
            }.firstOrNull()
    }

    /**
     * Reads rTree.value once per call, so the whole query runs on a single tree snapshot even if a
     * newer tree is published meanwhile.
     */
    private fun nearest(
        position: IGeoPoint,
        maxDistanceMeters: Double,
        maxCount: Int
    ): Flow<INavigationRTreeEntry> {
        return rTree.value.nearest(
            position.toRTreePoint(),
            metersToRtreeDistance(maxDistanceMeters),
            maxCount
        ).asFlow().map { it.value() }
    }

    private fun metersToRtreeDistance(meters: Double): Double {
        // Rough conversion from meters to tree units (degrees)
        val oneDegreeInMeters = 100_000
        // Example: a 50 m radius becomes 50 / 100000 = 0.0005 tree units.
        return meters / oneDegreeInMeters
    }

}
