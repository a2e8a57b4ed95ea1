/*
 * Pairs a realised task with report units matched on the shared idTask column, so the units belong
 * to the task definition rather than this realisation.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Embedded
import androidx.room.Relation

data class TaskRealisedWithReportUnits (
    @Embedded // Declares a field  holding a nested object.
    val taskRealised: TaskRealised,
    @Relation(
        parentColumn = "idTask",
        entityColumn = "idTask",
    )
    val reportUnits: List<ReportUnit>
)
