/*
 * Converts a JunctureDto into a Juncture entity, stamping it with its owning segment's id and its
 * list position as order.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Juncture

fun JunctureDto.toJuncture(idSegment: String, index: Int): Juncture {
    return Juncture(
        idSegment = idSegment,
        order = index,
        coordinates = this.coordinates,
        maneuver = this.maneuver?.toManeuver(),
    )
}
