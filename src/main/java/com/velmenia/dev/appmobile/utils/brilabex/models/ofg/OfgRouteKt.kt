@file:JvmName("OfgRouteKt")

package com.velmenia.dev.appmobile.utils.brilabex.models.ofg

import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Maneuver
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.RoundaboutManeuver
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.toBrilabexInstruction
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.geo.toBrilabexGeoPoint

/**
 * Throws on an empty list, because the route takes its name from the first part's label. The first
 * part skips its junctures and the last part moves its maneuver back one point; a single part gets
 * both.
 */
fun List<ISegmentRoutePart>.toGuidePoints(inferInstruction: Boolean): OfgRoute =
    flatMapIndexed { index, it -> it.toGuidePoints(inferInstruction, index == lastIndex, index == 0) }.toOfgRoute(this[0].label)

/**
 * Converts [ISegmentRoutePart] to [List] of [GuidePoint] which can be then send to Brilabex SDK.
 *
 * Juncture points come first, followed by the segment coordinates. Only the last point of each juncture
 * and the last point of the segment carry a maneuver, the other points get instruction -2.
 *
 * If this is the last segment of whole route, the maneuver of the segment is set on the point before the last one.
 *
 * @param inferInstruction [Boolean] If true, segment coordinates get instruction -1 so that it is inferred from coordinates.
 * @param isLastSegmentOfRoute [Boolean] If true (this is last segment of whole route), the maneuver is set on the previous point
 * @param isFirstSegmentOfRoute [Boolean] If `true`, juncture points are ignored
 */
private fun ISegmentRoutePart.toGuidePoints(
    inferInstruction: Boolean,
    isLastSegmentOfRoute: Boolean,
    isFirstSegmentOfRoute: Boolean
) =
    (if (isFirstSegmentOfRoute) null else junctures)?.flatMap { juncture ->
        juncture.coordinates.mapIndexed { index, coordinate ->
            coordinate.toGuidePoint(if (index == juncture.coordinates.lastIndex) juncture.maneuver else null)
        }
    }.orEmpty() +
            coordinates.mapIndexed { index, iGeoPoint ->
                iGeoPoint.toGuidePoint(
                    if (index == coordinates.lastIndex - if (isLastSegmentOfRoute) 1 else 0) maneuver else null,
                    inferInstruction = inferInstruction
                )
            }

/**
 * Neighbours are checked in the unfiltered list, so two adjacent same-place points both at -2 are
 * both dropped, while a same-place pair at -2 and 5 keeps only the 5.
 */
fun List<GuidePoint>.toOfgRoute(name: String) =
    OfgRoute(name, "1.0.0.2", filterIndexed { i, _ -> shouldKeepGuidePoint(i) })

/**
 * Converts the [IGeoPoint] on the [GuidePoint] with Brilabex Instruction [Int]
 *
 * @param inferInstruction [Boolean] If `true` Brilabex instruction is set to -1, else it's taken from [Maneuver]
 */
fun IGeoPoint.toGuidePoint(
    maneuver: Maneuver?,
    inferInstruction: Boolean = false,
    name: String? = null,
    color: String = "#FFFFFF"
): GuidePoint {
    val (lat, lon) = toBrilabexGeoPoint()
    // When inferring, -1 wins over any maneuver; otherwise a missing maneuver gives -2. An address
    // on the point replaces the given name.
    return GuidePoint(
        lat = lat, lon = lon, color = color,
        name = if (this is GeoPointAddressed) address else name,
        instruction = if (inferInstruction) -1 else maneuver?.toBrilabexInstruction() ?: -2,
        roundaboutIndex = (maneuver as? RoundaboutManeuver)?.exit
    )
}

/**
 * Drops a guide point without instruction that lies on the same place as one of its neighbours.
 */
fun List<GuidePoint>.shouldKeepGuidePoint(index: Int): Boolean {
    // At either end the missing neighbour is null and never counts as a duplicate.
    val previous = getOrNull(index - 1)
    val current = get(index)
    val next = getOrNull(index + 1)
    return !current.isDuplicateWithoutInstruction(previous) && !current.isDuplicateWithoutInstruction(next)
}

/**
 * Only -2 points are dropped; -1 points stay even when repeated.
 */
private fun GuidePoint.isDuplicateWithoutInstruction(other: GuidePoint?) =
    other?.let { this.isLocatedOn(it) && this.instruction == -2 } == true

/**
 * Exact match on the integer coordinates, with no tolerance.
 */
private fun GuidePoint.isLocatedOn(other: GuidePoint) = other.lat == lat && other.lon == lon
