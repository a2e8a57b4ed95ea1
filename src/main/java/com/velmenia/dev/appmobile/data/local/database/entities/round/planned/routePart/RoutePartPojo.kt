/*
 * Bundles a route_part row with the related records a Room join can attach, then turns that bundle
 * into a typed IRoutePart. Each related record is embedded under its own column prefix and is null
 * when it is not joined. toIRoutePart uses routePart.type to pick the single related record that
 * matters. It combines the step's own id, order and instruction with that record's label, location
 * and ids.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart

import androidx.room.Embedded
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.EventWithDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.InterventionWithProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.PoiWithDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.Segment
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.DepotRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.EventRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.InterventionRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.OutletRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.PoiRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.SegmentRoutePart

/**
 * routePart is the only non-null member. The prefixes keep same-named columns of different tables,
 * such as id or label, apart.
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
) {
    companion object {
        /**
         * Holds "id", the name of route_part's primary-key column.
         */
        const val idColumn = "id"
    }
}

/**
 * The when is the return value and has no else branch, so it must cover every RoutePartType, and a
 * new type will not compile until it gets a branch here. Each branch dereferences its record with
 * !!, so a part whose record is null, for example a foreign id with no matching row, throws
 * NullPointerException.
 */
fun RoutePartPojo.toIRoutePart(): IRoutePart {
    return when (routePart.type) {
        RoutePartType.PRODUCING_PLACE -> {
            // The label and location come from the producing place, not from routePart.label.
            // idPlanified is carried over from the part, and idTrackDechet takes the place's
            // idTrackDechetCompanyInfo.
            ProducingPlaceRoutePart(
                instruction = routePart.instruction,
                label = producingPlace!!.label,
                order = routePart.order,
                id = routePart.id,
                geoPoint = producingPlace!!.geoPoint,
                idProducingPlace = producingPlace!!.id,
                idPlanified = routePart.idPlanified,
                idTrackDechet = producingPlace!!.idTrackDechetCompanyInfo
            )
        }
        RoutePartType.SEGMENT -> {
            // Everything except id, order and instruction is read from the segment, including
            // group, side, maneuver and junctures.
            SegmentRoutePart(
                instruction = routePart.instruction,
                city = segment!!.city,
                id = routePart.id,
                label = segment!!.label,
                order = routePart.order,
                coordinates = segment!!.coordinates,
                group = segment!!.group,
                idSegment = segment!!.id,
                shouldIntervene = segment!!.shouldIntervene,
                interventionMode = segment!!.interventionMode,
                side = segment!!.side,
                maneuver = segment!!.maneuver,
                junctures = segment!!.junctures,
            )
        }
        RoutePartType.EVENT -> {
            // Most fields come from the event, while logoSvg and definitionLabel come from its
            // definition. targetContainerLabel is null when the event has no target container.
            EventRoutePart(
                id = routePart.id,
                logoSvg = eventWithDefinition!!.definition.logoSvg,
                label = eventWithDefinition!!.event.label,
                instruction = routePart.instruction,
                order = routePart.order,
                geoPoint = eventWithDefinition!!.event.geoPoint,
                idEvent = eventWithDefinition!!.event.id,
                idEventDefinition = eventWithDefinition!!.event.idEventDefinition,
                definitionLabel = eventWithDefinition!!.definition.label,
                description = eventWithDefinition!!.event.description,
                contact=eventWithDefinition!!.event.contact,
                targetContainerLabel = eventWithDefinition!!.event.targetContainer?.label,
                estimatedVolume = eventWithDefinition!!.event.estimatedVolume
            )
        }
        RoutePartType.OUTLET -> {
            // An outlet part carries only the outlet's label, location and id, besides the step's
            // own id, order and instruction.
            OutletRoutePart(
               instruction = routePart.instruction,
                label = outlet!!.label,
                order = routePart.order,
                id = routePart.id,
                geoPoint = outlet!!.geoPoint,
                idOutlet = outlet!!.id
            )
        }
        RoutePartType.DEPOT -> {
            // A depot part is built the same way as an outlet part, from the depot's label,
            // location and id.
            DepotRoutePart(
                label = depot!!.label,
                id = routePart.id,
                instruction = routePart.instruction,
                order = routePart.order,
                geoPoint = depot!!.geoPoint,
                idDepot = depot!!.id
            )
        }
        RoutePartType.POI -> {
            // As with events, the logo comes from the POI definition and everything else comes
            // from the POI.
            PoiRoutePart(
                id = routePart.id,
                logoSvg = poiWithDefinition!!.definition.logoSvg,
                label = poiWithDefinition!!.poi.label,
                instruction = routePart.instruction,
                order = routePart.order,
                geoPoint = poiWithDefinition!!.poi.geoPoint,
                idPoi = poiWithDefinition!!.poi.id,
                idPoiDefinition = poiWithDefinition!!.poi.idPoiDefinition
            )
        }
        RoutePartType.INTERVENTION -> {
            // The label, location, cover and idProducingPlace come from the producing place
            // attached to the intervention, not from routePart.idProducingPlace. Description and
            // documents come from the intervention itself.
            InterventionRoutePart(
                id = routePart.id,
                instruction = routePart.instruction,
                label = interventionWithProducingPlace!!.producingPlace.label,
                description = interventionWithProducingPlace!!.intervention.description,
                order = routePart.order,
                geoPoint = interventionWithProducingPlace!!.producingPlace.geoPoint,
                documents = interventionWithProducingPlace!!.intervention.documents,
                idIntervention = interventionWithProducingPlace!!.intervention.id,
                idProducingPlace = interventionWithProducingPlace!!.producingPlace.id,
                cover = interventionWithProducingPlace!!.producingPlace.cover
            )
        }
    }
}
