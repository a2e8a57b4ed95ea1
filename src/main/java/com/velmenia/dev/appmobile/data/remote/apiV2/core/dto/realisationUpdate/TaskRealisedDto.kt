/*
 * Flattens a realised task and its planned task into the transfer record for a realisation update.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealisedPojo

data class TaskRealisedDto(
    val id: String,
    val idTask: idObjectRef,
    val idInterventionRealised: idObjectRef,
    val entityNumber: Int?,
    val weight: Float?,
    val validatedAt: Long?
)


/**
 * idTask comes from the nested planned task, and idInterventionRealised is the id of the realised
 * route part the task belongs to; entity count, weight and validation time stay null when unset.
 */
fun TaskRealisedPojo.toTaskRealisedDto(): TaskRealisedDto {
    return TaskRealisedDto(
        id = this.taskRealised.id,
        idTask = this.taskPojo.task.id,
        idInterventionRealised = this.taskRealised.idRoutePartRealised,
        entityNumber = this.taskRealised.entityNumber,
        weight = this.taskRealised.weight,
        validatedAt = this.taskRealised.validatedAt
    )
}
