/*
 * Describes a named, versioned route as a list of parts, each leading to a target waypoint with
 * integer coordinates, a type, a caption, an id and a hit radius.
 */
package com.velmenia.dev.appmobile.formats

import com.velmenia.dev.appmobile.utils.ExtArrayList

class SifFormat(
	val name: String,
	val version: String,
	val routeParts: ExtArrayList<RoutePart>
) {
	/**
	 * Its property is private, so it can only be set through the constructor and cannot be read
	 * from other Kotlin code.
	 */
	class RoutePart(private val waypointTo: WayPoint)

	class WayPoint(
		private val lat: Int,
		private val lon: Int,
		private val type: String,
		private val caption: String,
		private val waypointId: Int,
		private val hitRadius: Int
	)
}
