package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart

import androidx.room.Embedded
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.EventWithDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.InterventionWithProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.PoiWithDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.Segment

/**
 * The step together with each element it may reference. The prefixes keep the column names of the
 * embedded entities apart where they overlap, such as id. Room leaves an embedded object null when
 * all of its columns are null.
 */
data class RoutePartPojo(
    @Embedded val routePart: RoutePart,
    @Embedded("segment_") val segment: Segment?,
    @Embedded("producingPlace_") val producingPlace: ProducingPlace?,
    @Embedded("eventWithDefinition_") val eventWithDefinition: EventWithDefinition?,
    @Embedded("outlet_") val outlet: Outlet?,
    @Embedded("depot_") val depot: Depot?,
    @Embedded("poiWithDefinition_") val poiWithDefinition: PoiWithDefinition?,
    @Embedded("interventionWithProducingPlace_") val interventionWithProducingPlace: InterventionWithProducingPlace?
)
