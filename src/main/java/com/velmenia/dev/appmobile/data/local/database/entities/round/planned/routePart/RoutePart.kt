/*
 * Defines the Room table route_part. Each row is one ordered step of an itinerary, typed by
 * RoutePartType, and holds an optional foreign id for the element that step refers to.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart

import androidx.room.Entity
import androidx.room.TypeConverters
import com.velmenia.dev.appmobile.utils.extensions.uuid

/**
 * Ligne d'un itinéraire (RoundPlanned) : représente une étape/point/segment
 * avec ordre et type d'élément.
 */
@Entity(
    tableName = "route_part",
    primaryKeys = ["id"],
)
/**
 * id is the primary key and defaults to uuid(). idItinerary is the only link that must be set, and
 * order places the part within that itinerary.
 */
data class RoutePart(
    val id: String = uuid(),
    val order: Int,
    @TypeConverters(
        RoutePartType.RoutePartTypeConverter::class
    )
    val type: RoutePartType,
    val label: String,
    val instruction: String? = null,
    val idPlanified: String? = null,
    val idItinerary: String,
    val idSegment: String? = null,
    val idProducingPlace: String? = null,
    val idEvent: String? = null,
    val idPoi: String? = null,
    val idDepot: String? = null,
    val idOutlet: String? = null,
    val idIntervention: String? = null
)
