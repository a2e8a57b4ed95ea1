/*
 * Data class for a point route part that adds a producing-place identifier and two nullable
 * identifiers to the IPointRoutePart fields.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

data class ProducingPlaceRoutePart(
    override val id: String,
    override val label: String,
    override val order: Int,
    override val instruction: String?,
    override val geoPoint: GeoPointAddressed,
    val idProducingPlace: String,
    val idPlanified: String?,
    val idTrackDechet: String?,
) : IPointRoutePart
