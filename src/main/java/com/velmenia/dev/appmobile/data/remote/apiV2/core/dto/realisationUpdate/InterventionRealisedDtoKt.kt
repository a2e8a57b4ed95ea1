/*
 * Builds an InterventionRealisedDto from a RoutePartRealisedLiveUpdatePojo by copying ids, state
 * and dates from its realised and planned parts.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedLiveUpdatePojo

/**
 * Throws NullPointerException when routePart.idPlanified is null. Pictures and the signature that
 * fail shouldSend are dropped, so pictures may be an empty list and signature null.
 */
fun RoutePartRealisedLiveUpdatePojo.toInterventionRealisedDto() = InterventionRealisedDto(
    id = routePartRealised.id,
    idInterventionPlanified = routePart.idPlanified!!,
    state = routePartRealised.state,
    visitedAt = routePartRealised.visitDate,
    validatedAt = routePartRealised.doneDate,
    pictures = pictures.mapNotNull { it.takeIf { it.shouldSend }?.fileMeta },
    signature = signature?.takeIf { it.shouldSend }?.fileMeta
)
