/*
 * Copies a stored realised task container definition, field by field, into its transfer record;
 * the nullable count and weight stay null rather than taking a default.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRealised

data class TaskContainerDefinitionRealisedDto(
    val id: String,
    val entityNumber: Int?,
    val weight: Float?,
    val idTaskRealised: idObjectRef,
    val idTaskContainerDefinitionRef: idObjectRef
)


/**
 * Both references pass through as the same idObjectRef values, so no lookup or conversion happens
 * here.
 */
fun TaskContainerDefinitionRealised.toTaskContainerDefinitionRealisedDto(): TaskContainerDefinitionRealisedDto {
    return TaskContainerDefinitionRealisedDto(
        id = this.id,
        entityNumber = this.entityNumber,
        weight = this.weight,
        idTaskRealised = this.idTaskRealised,
        idTaskContainerDefinitionRef = this.idTaskContainerDefinitionRef
    )
}
