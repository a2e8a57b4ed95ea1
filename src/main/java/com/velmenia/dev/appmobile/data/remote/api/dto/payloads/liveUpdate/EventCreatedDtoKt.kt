/*
 * Builds the creation payload from a stored new event and its event record, keeping only files
 * whose shouldSend flag holds.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent

/**
 * Vehicle, container, producing place and producer ids come from newEvent, while location, driver
 * and comment come from event; pictures is always a list, possibly empty, since mapNotNull also
 * drops pictures that have no URL.
 */
fun NewEventWithEvent.toEventCreatedDto(): EventCreatedDto =
    EventCreatedDto(
        id = newEvent.id,
        eventDefinitionId = event.idEventDefinition,
        date = newEvent.date,
        lon = event.geoPoint.lon,
        lat = event.geoPoint.lat,
        driverId = event.contact?.id,
        vehicleId = newEvent.idVehicle,
        containerId = newEvent.idContainer,
        producingPlaceId = newEvent.idProducingPlace,
        producerId = newEvent.idProducer,
        comment = event.description,
        pictures = pictures.mapNotNull { it.takeIf { it.shouldSend }?.fileMeta },
        signature = signature?.takeIf { it.shouldSend }?.fileMeta
    )
