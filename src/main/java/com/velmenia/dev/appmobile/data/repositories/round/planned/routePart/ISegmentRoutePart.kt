package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Juncture
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Maneuver
import com.velmenia.dev.appmobile.data.local.models.IHasCoordinates
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.InterventionMode
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.Side
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint

/**
 * A part of a route consisting of a segment.
 */
sealed interface ISegmentRoutePart : IRoutePart, IHasCoordinates {
    /**
     * Stable Id of the segment.
     */
    override val idSegment: String

    /**
     * A group number.
     */
    val group: Int

    /**
     * Side of the segment on which trash must be collected, local to the direction of the segment
     */
    val side: Side

    /**
     * The intervention mode of the segment.
     */
    val interventionMode: InterventionMode

    /**
     * The geographic coordinates of this segment.
     */
    override val coordinates: List<IGeoPoint>

    /**
     * Whether this segment should be collected, or is ignored.
     */
    val shouldIntervene: Boolean

    /**
     * The name of the city or the locality where this segment is.
     */
    val city: String?

    /**
     * The maneuver required for the courier in order to get to this segment from the previous one.
     */
    val maneuver: Maneuver?

    /**
     * The junctures, or the crossroads, this segment is part of.
     */
    val junctures: List<Juncture>?
}
