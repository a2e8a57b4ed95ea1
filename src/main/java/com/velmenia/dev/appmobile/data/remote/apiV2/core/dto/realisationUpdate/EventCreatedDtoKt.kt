/*
 * Flattens a NewEventWithEvent into an EventCreatedDto. Ids, date and linked entities come from
 * newEvent; definition, position and description come from event.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent

fun NewEventWithEvent.toEventCreatedDto(): EventCreatedDto {
    // A null contact leaves driverId null instead of failing.
    val contact = this.event.contact
    return EventCreatedDto(
        id = this.newEvent.id,
        eventDefinitionId = this.event.idEventDefinition,
        date = this.newEvent.date,
        lon = this.event.geoPoint.lon,
        lat = this.event.geoPoint.lat,
        driverId = contact?.id,
        vehicleId = this.newEvent.idVehicle,
        containerId = this.newEvent.idContainer,
        producingPlaceId = this.newEvent.idProducingPlace,
        producerId = this.newEvent.idProducer,
        comment = this.event.description,
        // Only files flagged for sending and having a remote url are kept
        pictures = this.pictures.mapNotNull {
            // Unlike the other nullable fields, pictures is never null here, since mapNotNull
            // gives an empty list when nothing is sendable.
            if (it.shouldSend) it.fileMeta else null
        },
        signature = this.signature?.let {
            // A missing signature and an unsendable one both give null.
            if (it.shouldSend) it.fileMeta else null
        }
    )
}
