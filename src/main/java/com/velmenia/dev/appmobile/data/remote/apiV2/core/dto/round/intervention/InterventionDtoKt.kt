package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.Intervention
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.AttachmentDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.toRemoteFile
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.toProducingPlace

fun InterventionDto.toInterventionWithTasks() : InterventionWithTasks {
    // A null files list stays null here; it is not turned into an empty list.
    val intervention = Intervention(

        id = idIntervention,
        description = this.description,
        idProducingPlace = this.producingPlace.id,
        documents = this.files?.map(AttachmentDto::toRemoteFile)

    )

    // Every task is keyed to idIntervention, the same id the Intervention row gets.
    val tasks = this.tasks.map { task -> task.toTaskWithContainerDefinitionRefs(
        idIntervention = this.idIntervention
    ) }

    // Report units of all tasks are flattened into one list, each tagged with its owning task id;
    // two tasks with 3 and 1 units give 4.
    val reportUnits = this.tasks.flatMap { task -> task.reportUnits.map { it.toReportUnit(task.id) } }

    return InterventionWithTasks(
        intervention = intervention,
        tasksWithContainerDefinitionRefs = tasks,
        reportUnits = reportUnits
    )
}

/**
 * index is stored as the part's position within itinerary idItinerary; the triple bundles the
 * route part, intervention data and producing place.
 */
fun InterventionDto.toRoutePart(
    index : Int,
    idItinerary : String
) : Triple<RoutePart, InterventionWithTasks, ProducingPlace> {
    val routePart = RoutePart(
        order = index,
        type = RoutePartType.INTERVENTION,
        label = this.producingPlace.label,
        idItinerary = idItinerary,
        idIntervention = this.idIntervention,
        idPlanified = this.idIntervention,
        idProducingPlace = this.producingPlace.id,
        instruction = this.producingPlace.collectInstruction
    )

    val interventionWithTasks = this.toInterventionWithTasks()
    val producingPlace = this.producingPlace.toProducingPlace()
    return Triple(routePart, interventionWithTasks, producingPlace)
}
