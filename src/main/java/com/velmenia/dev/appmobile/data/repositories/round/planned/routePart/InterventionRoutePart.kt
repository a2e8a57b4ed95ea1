package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

/**
 * A part of route consisting on an Intervention point.
 * @property description The description.
 * @property cover The cover.
 * @property idIntervention The id of intervention.
 * @property idProducingPlace The id of producing place.
 * @property documents The documents.
 */
data class InterventionRoutePart(
        override val id: String,
        override val label: String,
        override val order: Int,
        override val instruction: String?,
        override val geoPoint: GeoPointAddressed,
        val description: String?,
        val cover: RemoteFile?,
        val idIntervention: String,
        val idProducingPlace: String,
        val documents: List<RemoteFile>?
) : IPointRoutePart
