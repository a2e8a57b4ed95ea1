/*
 * Converts a remote report unit into a local ReportUnit linked to the id of the task that owns it.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnit

fun ReportUnitDto.toReportUnit(
    idTask: String
) = ReportUnit(
    id = id,
    idTask = idTask,
    label = label
)
