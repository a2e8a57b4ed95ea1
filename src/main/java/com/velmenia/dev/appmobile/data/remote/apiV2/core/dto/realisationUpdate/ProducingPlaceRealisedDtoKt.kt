@file:JvmName("ProducingPlaceRealisedDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedLiveUpdatePojo

/**
 * Only pictures and signature flagged to be sent are included.
 */
fun RoutePartRealisedLiveUpdatePojo.toProducingPlaceRealisedDto(): ProducingPlaceRealisedDto =
    ProducingPlaceRealisedDto(
        id = this.routePartRealised.id,
        idProducingPlace = this.routePart.idProducingPlace!!,
        idProducingPlacePlanified = this.routePart.idPlanified,
        comment = this.routePartRealised.comment,
        isCollected = this.routePartRealised.done,
        state = this.routePartRealised.state,
        visitedDate = this.routePartRealised.visitDate,
        validatedDate = this.routePartRealised.doneDate,
        pictures = this.pictures.mapNotNull { it.takeIf { it.shouldSend }?.fileMeta },
        signature = this.signature?.takeIf { it.shouldSend }?.fileMeta
    )
