/*
 * Room result shape for a realised task: its row, its task loaded as a full TaskPojo with nested
 * relations, and the realised report units and container definitions whose idTaskRealised matches
 * its id.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Embedded
import androidx.room.Relation

data class TaskRealisedPojo(
    @Embedded
    val taskRealised: TaskRealised,
    @Relation(
        entity = Task::class,
        parentColumn = "idTask",
        entityColumn = "id"
    )
    val taskPojo: TaskPojo,
    @Relation(
        parentColumn = "id",
        entityColumn = "idTaskRealised",
    )
    val reportUnitsWithRealised: List<ReportUnitWithRealised>,
    @Relation(
        parentColumn = "id",
        entityColumn = "idTaskRealised",
    )
    val containerDefinitionsRealised: List<TaskContainerDefinitionWithRealised>
)
