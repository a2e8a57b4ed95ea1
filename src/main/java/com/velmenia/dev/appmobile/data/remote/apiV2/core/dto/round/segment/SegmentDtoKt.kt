/*
 * Maps a SegmentDto to local entities: toSegment builds the Segment, and toRoutePart pairs it with
 * a RoutePart of type SEGMENT that links to it through idSegment and takes its order from the
 * caller's index.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.Segment
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType

fun SegmentDto.toSegment(): Segment =
    Segment(
        id = id,
        label = label,
        city = city,
        coordinates = coordinates,
        group = group,
        shouldIntervene = shouldIntervene,
        interventionMode = interventionMode,
        side= side,
        maneuver = maneuver?.toManeuver(),
        junctures = junctures?.mapIndexed { index, juncture -> juncture.toJuncture(this.id, index) }
    )

fun SegmentDto.toRoutePart(
    index: Int,
    idItinerary: String
): Pair<RoutePart, Segment> {
    return Pair(
        RoutePart(
            order = index,
            type = RoutePartType.SEGMENT,
            label = this.label,
            idPlanified = this.idPlanified,
            idItinerary = idItinerary,
            idSegment = this.id
        ),
        this.toSegment()
    )
}
