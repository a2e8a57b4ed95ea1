/*
 * Turns planned route parts into entries for an R-tree spatial index, turns located domain objects
 * into SDK map markers, and supplies geometry helpers that navigation code uses to place, orient
 * and style segments. Segment geometry comes from an ordered coordinate list, and most helpers
 * read its first two points or a consecutive pair at an index, so at least two coordinates are
 * needed. Bearings are combined through the shared bearing utilities, and route state picks the
 * line style.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.github.davidmoten.rtree.geometry.Geometry
import com.github.davidmoten.rtree.geometry.Line
import com.github.davidmoten.rtree.geometry.Point
import com.brilabex.sdk.api.model.Poi
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Juncture
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundInstruction
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.local.models.IHasCoordinates
import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.MapCommentDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.InterventionMode
import com.velmenia.dev.appmobile.utils.extensions.LineStringShape
import com.velmenia.dev.appmobile.utils.extensions.getAverageBearingDeg
import com.velmenia.dev.appmobile.utils.extensions.addBearingDeg
import com.velmenia.dev.appmobile.utils.extensions.toRTreeLines
import com.velmenia.dev.appmobile.utils.extensions.totalDistanceMeters
import com.velmenia.dev.appmobile.utils.extensions.toDegree
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed
import com.velmenia.dev.appmobile.utils.geo.bearingDeg
import com.velmenia.dev.appmobile.utils.geo.distanceMeters
import com.velmenia.dev.appmobile.utils.geo.fromBearingAndDistance
import com.velmenia.dev.appmobile.utils.geo.toRTreePoint
import com.velmenia.dev.appmobile.utils.geo.toBrilabexPosition
import com.velmenia.dev.appmobile.utils.geo.computeBearingDegDiff
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.brilabex.getEventCategoryName

import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * A point part yields a single entry; a segment yields its own line entries followed by those of
 * its junctures, and null junctures add nothing. The cast widens the Point and Line entry lists to
 * one Geometry type.
 */
@Suppress("UNCHECKED_CAST")
fun IRoutePart.toRTreeEntries(): List<NavigationEntry<Geometry>> =
    when (this) {
        is IPointRoutePart -> listOf(this.toRTreeEntry())
        is ISegmentRoutePart -> this.toRTreeEntries() + (this.junctures?.flatMap { it.toRTreeEntries() } ?: emptyList())
    } as List<NavigationEntry<Geometry>>

fun IPointRoutePart.toRTreeEntry(): NavigationEntry<Point> {
    return NavigationEntry(
        value = RTreeEntryPointRoutePart(this),
        geometry = this.geoPoint.toRTreePoint()
    )
}

/**
 * Each line keeps its index, so an index hit can be traced back to the exact stretch of the
 * segment.
 */
fun ISegmentRoutePart.toRTreeEntries(): List<NavigationEntry<Line>> {
    return this.coordinates.toRTreeLines().mapIndexed { index, line ->
        NavigationEntry(
            value = RTreeEntrySegmentRoutePart(this, index),
            geometry = line
        )
    }
}

fun Juncture.toRTreeEntries(): List<NavigationEntry<Line>> {
    return this.coordinates.toRTreeLines().mapIndexed { index, line ->
        NavigationEntry(
            value = RTreeEntryJuncture(this, index),
            geometry = line
        )
    }
}

/**
 * The category comes from a fixed label per type, or from the event definition for events. Any
 * other type returns null, so callers must allow for a missing marker.
 */
fun IHasGeoPoint.toBrilabexPoi(): Poi? {
    return when (this) {
        is Depot -> this.geoPoint.toBrilabexPoi("DEPOT", this.id)
        is Outlet -> this.geoPoint.toBrilabexPoi("OUTLET", this.id)
        is RoundInstruction -> this.geoPoint.toBrilabexPoi("INSTRUCTION", this.id)
        is PoiRoutePart -> this.geoPoint.toBrilabexPoi("POI", this.idPoi)
        is EventRoutePart -> this.geoPoint.toBrilabexPoi(getEventCategoryName(this.idEventDefinition), this.idEvent)
        is Event -> this.geoPoint.toBrilabexPoi(getEventCategoryName(this.idEventDefinition), this.id)
        is ProducingPlaceRoutePart -> this.geoPoint.toBrilabexPoi("PRODUCING_PLACE", this.idProducingPlace)
        is MapCommentDto -> this.geoPoint.toBrilabexPoi("MAP_COMMENT", this.id)
        else -> null
    }
}

/**
 * The address is filled only for GeoPointAddressed points and is otherwise an empty string.
 */
private fun IGeoPoint.toBrilabexPoi(category: String, id: String): Poi {
    return Poi(
        this.toBrilabexPosition(),
        category,
        id,
        (this as? GeoPointAddressed)?.address ?: "",
        false
    )
}

/**
 * Example: right 3 and forward 4 give atan2(3, 4) ≈ 36.87° added to the start bearing and a
 * distance of hypot = 5 m from the first coordinate. A negative right value turns the angle the
 * other way.
 */
fun ISegmentRoutePart.computeDeviatedStart(deviationRightDistanceMeter: Int, deviationForwardDistanceMeter: Int): IGeoPoint {
    return this.coordinates[0].fromBearingAndDistance(
        this.bearingStartDeg.addBearingDeg(atan2(deviationRightDistanceMeter.toDouble(), deviationForwardDistanceMeter.toDouble()).toDegree()),
        hypot(deviationForwardDistanceMeter.toDouble(), deviationRightDistanceMeter.toDouble())
    )
}

val IHasCoordinates.totalDistanceMeters: Double
    get() = this.coordinates.totalDistanceMeters()

/**
 * Averages the bearing over the first two coordinates and throws when fewer than two exist.
 */
val ISegmentRoutePart.bearingStartDeg: Double
    get() = this.coordinates.subList(0, 2).getAverageBearingDeg()

/**
 * A null position is never near, and the threshold is inclusive.
 */
fun ISegmentRoutePart.isStartNearTo(position: IGeoPoint?, distanceToLoadMunicipalMeters: Int): Boolean {
    return position != null && this.coordinates[0].distanceMeters(position) <= distanceToLoadMunicipalMeters
}

fun List<IGeoPoint>.isAlignedToPart(bearingDeg: Double, index: Int): Boolean {
    // Compares the bearing of the stretch index→index+1 with the given one and accepts differences
    // below 50°; index + 2 must not exceed the list size.
    return computeBearingDegDiff(bearingDeg, this.subList(index, index + 2).getAverageBearingDeg()) < 50
}

/**
 * The position counts as past the start when its direction from coordinates[partIndex] is within
 * 90° of the stretch's own direction. Example: the stretch heads 0°, so a position at 80° passes
 * and one at 120° does not.
 */
fun IHasCoordinates.isPastStartOfPart(position: IGeoPoint, partIndex: Int): Boolean {
    val bearingToPosition = this.coordinates[partIndex].bearingDeg(position)
    return computeBearingDegDiff(this.coordinates[partIndex].bearingDeg(this.coordinates[partIndex + 1]),
        bearingToPosition)
        .absoluteValue < 90
}

/**
 * UNVISITED, VISITED and CANCELED use red, blue and grey unless the mode is BACKWARD, which gives
 * black, and their opacity is 50 only when shouldIntervene is set, else 0.
 */
fun ISegmentRoutePart.getLineStringShape(routeState: RouteState): LineStringShape {
    return when(routeState) {
        RouteState.UNVISITED -> {
            LineStringShape(
                if (this.interventionMode != InterventionMode.BACKWARD) "#F87171" else "#000000",
                width = 4,
                height = 2,
                opacity = if (this.shouldIntervene) 50 else 0,
            )
        }
        // PAUSE, TARGET and IN_PROGRESS share one style: opacity 100, width 2 and height 3, with
        // the colour chosen by shouldIntervene.
        RouteState.PAUSE -> {
            LineStringShape(
                if (!this.shouldIntervene) "#B034EA" else "#14EEFF",
                width = 2,
                height = 3,
                opacity = 100,
            )
        }
        RouteState.TARGET -> {
            LineStringShape(
                if (!this.shouldIntervene) "#B034EA" else "#14EEFF",
                width = 2,
                height = 3,
                opacity = 100,
            )
        }
        RouteState.VISITED -> {
            LineStringShape(
                if (this.interventionMode != InterventionMode.BACKWARD) "#60A5FA" else "#000000",
                width = 5,
                height = 1,
                opacity = if (this.shouldIntervene) 50 else 0,
            )
        }
        RouteState.CANCELED -> {
            LineStringShape(
                if (this.interventionMode != InterventionMode.BACKWARD) "#6B7280" else "#000000",
                width = 5,
                height = 1,
                opacity = if (this.shouldIntervene) 50 else 0,
            )
        }
        RouteState.IN_PROGRESS -> {
            LineStringShape(
                if (!this.shouldIntervene) "#B034EA" else "#14EEFF",
                width = 2,
                height = 3,
                opacity = 100,
            )
        }
    }
}

/**
 * These are the three states drawn with the shared active style in getLineStringShape.
 */
fun RoutePartRealised.isTarget(): Boolean = listOf(
    RouteState.TARGET,
    RouteState.IN_PROGRESS,
    RouteState.PAUSE
).contains(this.state)
