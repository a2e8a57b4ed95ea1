/*
 * Maps a report unit to a new realised record for the given realised task.
 */
@file:JvmName("ReportUnitKt")

package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

fun ReportUnit.toReportUnitRealised(idTaskRealised: String) =
    ReportUnitRealised(
        idReportUnit = id,
        idTaskRealised = idTaskRealised,
    )
