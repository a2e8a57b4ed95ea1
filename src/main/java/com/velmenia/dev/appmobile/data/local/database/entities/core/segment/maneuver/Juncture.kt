/*
 * Links a segment id and an ordering index to its coordinates and an optional maneuver, exposing
 * the coordinates through IHasCoordinates.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver

import com.velmenia.dev.appmobile.data.local.models.IHasCoordinates
import com.velmenia.dev.appmobile.utils.geo.GeoPoint

data class Juncture(
    override val idSegment: String,
    val order: Int,
    override val coordinates: List<GeoPoint>,
    val maneuver: Maneuver?
): IHasCoordinates
