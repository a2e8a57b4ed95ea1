/*
 * Splits a mixed list of route part DTOs into typed groups and converts each element with the
 * toRoutePart mapper for its type. Each element keeps its position in the incoming list, and that
 * position is passed to the mapper along with the itinerary id. This way the original order can
 * still be recovered after the parts land in separate lists. The grouped outputs and the total
 * input count are packed into a RoutePartDtoToRoutePartsResult.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.DepotDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.OutletDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.PoiDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.toRoutePart
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.EventDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.toRoutePart
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.InterventionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.toRoutePart
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.toRoutePart
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.SegmentDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.toRoutePart

/**
 * Elements that match none of the seven type checks are left out of every list but still counted
 * in size. Example: [SegmentDto, PoiDto, SegmentDto] gives segments mapped with indices 0 and 2,
 * pois mapped with index 1, and size 3.
 */
fun List<RoutePartDto>.toRouteParts(idItinerary: String): RoutePartDtoToRoutePartsResult {
    // Pairs are built before filtering so that each index is the position in the whole list, not
    // the position within one type.
    val indexedList = this.mapIndexed { index, dto -> index to dto }

    // The list is scanned once per type, and each cast after a filter cannot fail because that
    // filter already checked the type.
    return RoutePartDtoToRoutePartsResult(
        segments = indexedList.filter { (_, dto) -> dto is SegmentDto }
            .map { (index, dto) -> (dto as SegmentDto).toRoutePart(index, idItinerary) },

        producingPlaces = indexedList.filter { (_, dto) -> dto is ProducingPlaceDto }
            .map { (index, dto) -> (dto as ProducingPlaceDto).toRoutePart(index, idItinerary) },

        events = indexedList.filter { (_, dto) -> dto is EventDto }
            .map { (index, dto) -> (dto as EventDto).toRoutePart(index, idItinerary) },

        pois = indexedList.filter { (_, dto) -> dto is PoiDto }
            .map { (index, dto) -> (dto as PoiDto).toRoutePart(index, idItinerary) },

        depots = indexedList.filter { (_, dto) -> dto is DepotDto }
            .map { (index, dto) -> (dto as DepotDto).toRoutePart(index, idItinerary) },

        outlets = indexedList.filter { (_, dto) -> dto is OutletDto }
            .map { (index, dto) -> (dto as OutletDto).toRoutePart(index, idItinerary) },

        interventions = indexedList.filter { (_, dto) -> dto is InterventionDto }
            .map { (index, dto) -> (dto as InterventionDto).toRoutePart(index, idItinerary) },

        size = this.size
    )
}
