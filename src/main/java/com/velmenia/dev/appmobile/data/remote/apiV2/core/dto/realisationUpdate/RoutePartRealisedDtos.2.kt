package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

/**
 * Each list is nullable, so null and an empty list stay distinct values.
 */
data class RoutePartRealisedDtos(
    val producingPlaceRealisedList:List<ProducingPlaceRealisedDto>?,
    val segmentRealisedList: List<SegmentRealisedDto>?,
    val outletRealisedList: List<OutletRealisedDto>?,
    val poiRealisedList: List<PoiRealisedDto>?,
    val eventRealisedList: List<EventRealisedDto>?,
    val interventionRealisedList:List<InterventionRealisedDto>?
)
