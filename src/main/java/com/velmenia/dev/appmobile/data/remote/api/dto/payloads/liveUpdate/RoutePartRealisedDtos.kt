package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

/***
 * Data transfer OBJECT class dedicated to live update on routePart realised
 */

data class RoutePartRealisedDtos(
    val producingPlaceRealisedList: List<ProducingPlaceRealisedDto>?,
    val segmentRealisedList: List<SegmentRealisedDto>?,
    val outletRealisedList: List<OutletRealisedDto>?,
    val poiRealisedList: List<PoiRealisedDto>?,
    val eventRealisedList: List<EventRealisedDto>?,
    val interventionRealisedList: List<InterventionRealisedDto>?,
)
