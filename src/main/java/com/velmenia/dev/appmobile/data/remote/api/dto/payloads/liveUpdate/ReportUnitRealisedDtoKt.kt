/*
 * Copies a stored realised report unit into its payload field by field, with no filtering or
 * conversion.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitRealised

fun ReportUnitRealised.toReportUnitRealisedDto() = ReportUnitRealisedDto(
    id = id,
    idTaskRealised = idTaskRealised,
    idReportUnit = idReportUnit,
    updatedAt = updatedAt,
    value = value
)
