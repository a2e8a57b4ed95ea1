/*
 * Maps a stored ReportUnitRealised entity to its transfer object by copying each field across
 * under the same name.
 */
@file:JvmName("ReportUnitRealisedDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitRealised

/**
 * A null value in the entity stays null in the DTO, because the mapping adds no defaults or
 * conversions.
 */
fun ReportUnitRealised.toReportUnitRealisedDto() = ReportUnitRealisedDto(
    id = id,
    idTaskRealised = idTaskRealised,
    idReportUnit = idReportUnit,
    updatedAt = updatedAt,
    value = value
    )
