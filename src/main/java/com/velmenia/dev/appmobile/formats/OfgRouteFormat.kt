/*
 * Holds a named, versioned route as an ordered array of guide points, where each point extends the
 * Brilabex geo point with navigation data. The first guide point becomes the SDK start WayPoint.
 */
package com.velmenia.dev.appmobile.formats

import com.brilabex.sdk.api.model.WayPoint
import com.velmenia.dev.appmobile.models.GeoPoint

data class OfgRouteFormat(
	val name: String,
	val version: String,
	val guidePoints: Array<GuidePoint>
) {
	fun getWayPointStart(): WayPoint {
		// Throws if guidePoints is empty; the WayPoint gets an empty name and takes longitude
		// before latitude.
		return guidePoints[0].run { WayPoint("", this.lon, this.lat) }
	}

	class GuidePoint : GeoPoint.BrilabexGeoPoint {
		var name: String? = null
		/**
		 * Stays at -1 when the two-argument constructor is used, which also leaves name and
		 * messageTts null.
		 */
		var instruction: Int = -1
		var roundaboutIndex: Int = 0
		var messageTts: String? = null
		/**
		 * Both constructors assign color, so it is always initialised after construction.
		 */
		lateinit var color: String

		constructor(geoPoint: GeoPoint, color: String) : super(geoPoint) {
			this.color = color
		}

		constructor(geoPoint: GeoPoint, color: String, name: String?, instruction: Int, roundaboutIndex: Int, messageTts: String?) : super(geoPoint) {
			this.color = color
			this.name = name
			this.instruction = instruction
			this.roundaboutIndex = roundaboutIndex
			this.messageTts = messageTts
		}
	}
}
