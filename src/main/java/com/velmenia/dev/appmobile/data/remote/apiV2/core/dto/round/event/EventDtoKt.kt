/*
 * Converts an event received from the API into local entities. toEvent builds the Event and hands
 * each optional target to the two target mappers below and the contact to toContact, keeping a
 * missing value as null. toRoutePart calls toEvent and also builds a RoutePart of type EVENT that
 * refers back to the event through its id. Both results are returned together.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.EventTargetContainer
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.EventTargetProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.toContact

fun EventDto.toEvent(): Event {
    return Event(
        id = id,
        label = this.label,
        geoPoint = geoPoint,
        description = description,
        targetProducingPlace = targetProducingPlace?.toEventTargetProducingPlace(),
        targetContainer = targetContainer?.toEventTargetContainer(),
        contact = contact?.toContact(),
        estimatedVolume = estimatedVolume,
        idEventDefinition = idEventDefinition,
    )
}

/**
 * index becomes the part's order in the itinerary, so index 2 gives order 2, and the event's
 * description is reused as the route part's instruction.
 */
fun EventDto.toRoutePart(
    index: Int,
    idItinerary: String
): EventDtoToRoutePartResult {
    return EventDtoToRoutePartResult(
        routePart = RoutePart(
            order = index,
            type = RoutePartType.EVENT,
            label = this.label,
            instruction = this.description,
            idItinerary = idItinerary,
            idEvent = this.id,
        ),
        event = this.toEvent(),
    )
}

/**
 * The DTO's label is nullable and is passed on unchanged.
 */
fun EventTargetProducingPlaceDto.toEventTargetProducingPlace(): EventTargetProducingPlace {
    return EventTargetProducingPlace(
        id = id,
        label = label
    )
}

/**
 * idProducingPlace stays null when the container names no producing place.
 */
fun EventTargetContainerDto.toEventTargetContainer(): EventTargetContainer {
    return EventTargetContainer(
        id = id,
        label = label,
        idProducingPlace = idProducingPlace
    )
}
