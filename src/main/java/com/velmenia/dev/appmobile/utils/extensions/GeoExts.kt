/*
 * Converts Android and Brilabex positions into the app's geo points, and derives geometry from
 * ordered point lists: bounds, R-tree segments, a GeoJSON line, path length, average heading and
 * nearest-point projection. The list functions treat consecutive points as path segments, so list
 * order matters. No function shares state with another.
 */
package com.velmenia.dev.appmobile.utils.extensions

import android.location.Location
import com.github.davidmoten.rtree.geometry.Geometries
import com.github.davidmoten.rtree.geometry.Line
import com.github.davidmoten.rtree.geometry.Point
import com.brilabex.sdk.api.model.GpsPosition
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition.VehiclePosition
import com.velmenia.dev.appmobile.utils.geo.GeoBounds
import com.velmenia.dev.appmobile.utils.geo.GeoPoint
import com.velmenia.dev.appmobile.utils.geo.GeoPointDirected
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.geo.addInBounds
import com.velmenia.dev.appmobile.utils.geo.bearingDeg
import com.velmenia.dev.appmobile.utils.geo.distanceMeters
import com.velmenia.dev.appmobile.utils.geo.toLonLatDoubleList
import com.velmenia.dev.appmobile.utils.geo.toRTreePoint
import com.velmenia.dev.appmobile.utils.brilabex.models.BrilabexGeoJson
import com.velmenia.dev.appmobile.utils.brilabex.models.BrilabexGeoJson.Feature
import com.velmenia.dev.appmobile.utils.brilabex.models.BrilabexGeoJson.Geometry
import com.velmenia.dev.appmobile.utils.brilabex.models.BrilabexGeoJson.Properties

/**
 * Android reports speed in metres per second, so multiplying by 3.6 stores km/h: 10 m/s becomes
 * 36.
 */
fun Location.toVehiclePosition(idRoundRealised: String) =
    VehiclePosition(
        idRoundRealised = idRoundRealised,
        speed = speed * 3.6f,
        geoPoint = GeoPoint(
            latitude,
            longitude
        ),
        timeStamp = time,
        precision = accuracy,
        bearing = bearing,
    )

/**
 * Brilabex coordinates are scaled by 100000, so 4885000 becomes 48.85 degrees. The course is used as
 * the bearing.
 */
fun GpsPosition.toGeoPoint() =
    GeoPointDirected(
        lat = this.latitude / 100000.0,
        lon = this.longitude / 100000.0,
        bearingDeg = this.course
    )

/**
 * Each point's addInBounds result replaces geoBounds, so an empty list returns the default
 * GeoBounds().
 */
fun List<IGeoPoint>.toGeoBounds(): GeoBounds {
    var geoBounds = GeoBounds()
    this.forEach { geoPoint ->
        geoBounds = geoPoint.addInBounds(geoBounds)
    }
    return geoBounds
}

/**
 * n points give n-1 segments joining point i to i+1. With zero or one point, the range 0..size-2
 * is empty and so is the result.
 */
fun List<IGeoPoint>.toRTreeLines(): List<Line> {
    val rTreePoints = mutableListOf<Point>()
    this.forEach {
        rTreePoints.add(it.toRTreePoint())
    }
    val rTreeLines = mutableListOf<Line>()
    for (i in 0..rTreePoints.size - 2) {
        rTreeLines.add(
            Geometries.line(
                rTreePoints[i].x(),
                rTreePoints[i].y(),
                rTreePoints[i + 1].x(),
                rTreePoints[i + 1].y()
            )
        )
    }
    return rTreeLines.toList()
}

/**
 * The whole list becomes one LineString feature, and the style properties are copied from the
 * shape.
 */
fun List<IGeoPoint>.toGeoJson(shape: LineStringShape): BrilabexGeoJson {
    return BrilabexGeoJson(
        type = "FeatureCollection",
        features = listOf(
            Feature(
                type = "Feature",
                geometry = Geometry(
                    type = "LineString",
                    coordinates = this.map { it.toLonLatDoubleList() }
                ),
                properties = Properties(
                    color = shape.color,
                    width = shape.width,
                    borderHeight = shape.height,
                    borderColor = shape.color,
                    transparency = shape.opacity
                )
            )
        )
    )
}

/**
 * This is the length along the path, not the straight line from first to last. Fewer than two
 * points give 0.0.
 */
fun List<IGeoPoint>.totalDistanceMeters(): Double {
    var totalDistanceM = 0.0
    if (this.size > 1) {
        for (i in 0..this.size - 2) {
            totalDistanceM += this[i].distanceMeters(this[i + 1])
        }
    }
    return totalDistanceM
}

fun List<IGeoPoint>.getAverageBearingDeg(): Double {
    check(this.size > 1) { "List<GeoPoint>.getAverageBearingDeg: can't compute average bearing on $this, cause: size <= 1." }

    // Bearings are summed as unit vectors: segments heading 350 and 10 average to 0, where a plain
    // mean would give 180.
    var sumSin = 0.0
    var sumCos = 0.0
    for (i in 0..this.size - 2) {
        val bearingRad = Math.toRadians(this[i].bearingDeg(this[i + 1]))
        sumSin += Math.sin(bearingRad)
        sumCos += Math.cos(bearingRad)
    }
    // This is the circular mean of the n-1 segment bearings, in [0, 360).
    return (Math.toDegrees(Math.atan2(sumSin, sumCos)) + 360) % 360
}

/**
 * Returns null with fewer than two points. The search starts at the first vertex and keeps only
 * strictly closer projections, so on ties the earlier candidate wins.
 */
fun IGeoPoint.projectionOnto(coordinates: List<IGeoPoint>): IGeoPoint? {
    if (coordinates.size < 2) return null

    var closestPoint = coordinates.first()
    coordinates.zipWithNext().forEach { lineSegment ->
        val projection = this.projectionOnto(lineSegment)
        if (this.distanceMeters(projection) < this.distanceMeters(closestPoint))
            closestPoint = projection
    }
    return closestPoint
}

/**
 * Degrees are treated as flat coordinates. Segment (0,0)-(0,2) and point (1,1) give dot 2,
 * abSquare 4 and coeff 0.5, so the result is (0,1).
 */
fun IGeoPoint.projectionOnto(line: Pair<IGeoPoint, IGeoPoint>): IGeoPoint {
    val deltaA = line.second.lat - line.first.lat
    val deltaB = line.second.lon - line.first.lon

    val deltaC = this.lat - line.first.lat
    val deltaD = this.lon - line.first.lon

    val dotProduct = deltaC * deltaA + deltaD * deltaB
    val abSquare = deltaA * deltaA + deltaB * deltaB

    // Both ends of the segment are the same point
    if (abSquare == 0.0) {
        return GeoPoint(line.first.lat, line.first.lon)
    }

    // Clamping keeps the result on the segment, so points beyond an end project onto that end.
    val coeff = (dotProduct / abSquare).coerceIn(0.0, 1.0)
    return GeoPoint(
        line.first.lat + coeff * deltaA,
        line.first.lon + coeff * deltaB
    )
}

/**
 * 350 plus 20 gives 10.
 */
fun Double.addBearingDeg(bearingToAdd: Double) =
    ((this + bearingToAdd) % 360)
