/*
 * Turns an event category DTO into the local EventCategory entity, passing id, label and the
 * nullable logo unchanged.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategory

fun EventCategoryDto.toEventCategory() : EventCategory {
    return EventCategory(
        id = id,
        label = label,
        logoSvg = logoSvg
    )
}
