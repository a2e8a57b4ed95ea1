/*
 * Holds one segment of a planned route as an immutable value behind ISegmentRoutePart, combining
 * its ordering, display text, geometry, parent segment and how intervention and maneuvers apply to
 * it.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Juncture
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Maneuver
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.InterventionMode
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.Side
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint

/**
 * As a data class, equality, hashCode and copy() cover every property, including both lists;
 * maneuver and junctures may be null, while coordinates never is.
 */
data class SegmentRoutePart(
        override val id: String,
        override val label: String,
        override val order: Int,
        override val instruction: String?,
        override val city: String?,
        override val coordinates: List<IGeoPoint>,
        override val group: Int,
        override val idSegment: String,
        override val shouldIntervene: Boolean,
        override val interventionMode: InterventionMode,
        override val side: Side,
        override val maneuver: Maneuver?,
        override val junctures: List<Juncture>?
) : ISegmentRoutePart
