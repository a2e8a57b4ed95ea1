/*
 * Groups the local entities built from one remote intervention so a caller can store the
 * intervention, its tasks and its report units together.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.Intervention
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnit

data class InterventionWithTasks(
    val intervention: Intervention,
    val tasksWithContainerDefinitionRefs: List<TaskWithContainerDefinitionRefs>,
    val reportUnits : List<ReportUnit>
)
