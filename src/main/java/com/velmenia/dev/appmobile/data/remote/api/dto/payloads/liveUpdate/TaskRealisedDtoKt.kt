/*
 * Builds a realised-task payload from a joined local record: ids and measures come from its
 * realised task, and the task id comes from its nested task.
 */
@file:JvmName("TaskRealisedDtoKt")

package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealisedPojo

fun TaskRealisedPojo.toTaskRealisedDto(): TaskRealisedDto {
    return TaskRealisedDto(
        id = this.taskRealised.id,
        idTask = this.taskPojo.task.id,
        idInterventionRealised = this.taskRealised.idRoutePartRealised,
        entityNumber = this.taskRealised.entityNumber,
        weight = this.taskRealised.weight,
        validatedAt = this.taskRealised.validatedAt,
        reportUnitsRealised = this.reportUnitsWithRealised.map {
            // return@map leaves only the lambda, giving one report unit payload per entry in the
            // same order; an empty list maps to an empty list.
            return@map it.reportUnitRealised.toReportUnitRealisedDto()
        }
    )
}
