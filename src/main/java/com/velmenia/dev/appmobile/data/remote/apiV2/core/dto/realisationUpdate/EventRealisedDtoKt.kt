/*
 * Maps a RoutePartRealisedLiveUpdatePojo to an EventRealisedDto, taking the event id from
 * routePart.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedLiveUpdatePojo

/**
 * A null routePart.idEvent throws here, and done is sent as isValidated.
 */
fun RoutePartRealisedLiveUpdatePojo.toEventRealisedDto() = EventRealisedDto(
    id = this.routePartRealised.id,
    idEvent = this.routePart.idEvent!!,
    state = this.routePartRealised.state,
    date = this.routePartRealised.visitDate,
    isValidated = this.routePartRealised.done,
    volume = this.routePartRealised.eventRealisedMeta?.volumeM3,
    comment = this.routePartRealised.comment,
    // Only the first picture is sent
    picture = this.pictures.firstOrNull()?.let {
        // If the first picture is unsendable, later ones are not tried.
        if (it.shouldSend) it.fileMeta else null
    },
    signature = this.signature?.let {
        if (it.shouldSend) it.fileMeta else null
    }
)
