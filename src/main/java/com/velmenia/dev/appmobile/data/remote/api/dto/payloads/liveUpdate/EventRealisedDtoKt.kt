/*
 * Maps a realised route part, with its route part and files, into the realised-event payload.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedLiveUpdatePojo

/**
 * Only the first picture is checked, so if it should not be sent, later pictures are not sent
 * either; routePart.idEvent must be non-null, otherwise the !! throws a NullPointerException.
 */
fun RoutePartRealisedLiveUpdatePojo.toEventRealisedDto(): EventRealisedDto =
    EventRealisedDto(
        id = routePartRealised.id,
        state = routePartRealised.state,
        date = routePartRealised.visitDate,
        comment = routePartRealised.comment,
        volume = routePartRealised.eventRealisedMeta?.volumeM3,
        picture = pictures.firstOrNull()?.takeIf { it.shouldSend }?.fileMeta,
        signature = signature?.takeIf { it.shouldSend }?.fileMeta,
        idEvent = routePart.idEvent!!,
        isValidated = routePartRealised.done,
    )
