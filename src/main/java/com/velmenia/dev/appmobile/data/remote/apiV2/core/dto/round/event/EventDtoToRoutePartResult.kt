/*
 * Pairs the route part built by toRoutePart with its event, which that part refers to by id.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart

data class EventDtoToRoutePartResult(
    val routePart: RoutePart,
    val event: Event
)
