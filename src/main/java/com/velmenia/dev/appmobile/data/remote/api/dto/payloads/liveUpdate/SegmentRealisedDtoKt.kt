/*
 * Builds a segment transfer object from a route part and its realised record.
 */
@file:JvmName("SegmentRealisedDtoKt")

package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedLiveUpdatePojo

/**
 * The planned id uses idSegment when idPlanified is null, and throws if both are null; dateStart
 * uses doneDate when the meta startDate is absent; isCollected mirrors done.
 */
fun RoutePartRealisedLiveUpdatePojo.toSegmentRealisedDto(): SegmentRealisedDto = SegmentRealisedDto(
    id = this.routePartRealised.id,
    idSegmentPlanified = this.routePart.idPlanified ?: this.routePart.idSegment!!,
    dateStart = this.routePartRealised.segmentRealisedMeta?.startDate ?: this.routePartRealised.doneDate,
    dateEnd = this.routePartRealised.visitDate,
    state = this.routePartRealised.state,
    isCollected = this.routePartRealised.done,
)
