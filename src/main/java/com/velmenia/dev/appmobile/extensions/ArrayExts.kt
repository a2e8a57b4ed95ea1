/*
 * Finds the point halfway along a polyline by walking its segment lengths until half the total is
 * reached, then moving from that segment's start along its bearing.
 */
package com.velmenia.dev.appmobile.extensions

import com.velmenia.dev.appmobile.models.GeoPoint
import java.util.NoSuchElementException

fun Array<GeoPoint>.polylineCenter(): GeoPoint {
	if (isEmpty()) throw NoSuchElementException("Array is empty.")
	if (size == 1) return this[0]
	val distancesTo = mapIndexed { index, point -> when {
		index < this.size - 1 -> point.distanceToMeters(this[index + 1])
		else -> null
	} }.filterNotNull()
	val middle = distancesTo.sum() / 2
	var distance = distancesTo[0]
	var i = 0
	// For segments 100 and 300 m, middle is 200: the loop stops at i=1 with distance 400, giving
	// 300-(400-200)=100 m beyond this[1].
	while (distance < middle && i < distancesTo.size - 1) {
		distance += distancesTo[++i]
	}
	val waypoint = this[i]
	val nextWaypoint = this[i + 1]
	val middleDistance = distancesTo[i] - (distance - middle)
	val bearingAngleRad = waypoint.bearingToRad(nextWaypoint)
	return GeoPoint(waypoint, bearingAngleRad, middleDistance)
}
