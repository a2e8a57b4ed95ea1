/*
 * Room result shape that loads a task row and, through its foreign-key columns, attaches its
 * optional stream, its task definition and every report unit whose idTask equals the task id.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream

data class TaskPojo (
    @Embedded // Declares a field  holding a nested object.
    val task: Task,
    @Relation(
        parentColumn = "idStream",
        entityColumn = "id",
    )
    val stream: Stream?,
    @Relation(
        parentColumn = "idTaskDefinition",
        entityColumn = "id",
    )
    val taskDefinition: TaskDefinition,
    @Relation(
        parentColumn = "id",
        entityColumn = "idTask",
    )
    val reportUnits: List<ReportUnit>
)
