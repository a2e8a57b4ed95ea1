/*
 * Builds the realised-stop payload from a joined local record, which holds the realised part, its
 * planned route part and its images.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedLiveUpdatePojo

/**
 * Throws NullPointerException if the route part has no idProducingPlace. isCollected comes from
 * done and validatedDate from doneDate. Only images whose shouldSend is set are kept, so pictures
 * is an empty list, never null, when none qualify.
 */
fun RoutePartRealisedLiveUpdatePojo.toProducingPlaceRealisedDto() = ProducingPlaceRealisedDto(
    id = routePartRealised.id,
    idProducingPlace = routePart.idProducingPlace!!,
    comment = routePartRealised.comment,
    isCollected = routePartRealised.done,
    visitedDate = routePartRealised.visitDate,
    validatedDate = routePartRealised.doneDate,
    state = routePartRealised.state,
    pictures = pictures.mapNotNull { it.takeIf { it.shouldSend }?.fileMeta },
    signature = signature?.takeIf { it.shouldSend }?.fileMeta,
    idProducingPlacePlanified = routePart.idPlanified
)
