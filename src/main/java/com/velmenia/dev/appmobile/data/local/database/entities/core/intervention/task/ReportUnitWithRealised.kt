/*
 * Pairs one report unit with the report_unit_realised row whose id_report_unit matches its id,
 * loaded by Room as a relation.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Embedded
import androidx.room.Relation

data class ReportUnitWithRealised(
    @Embedded
    val reportUnit: ReportUnit,
    @Relation(
        parentColumn = "id",
        entityColumn = "id_report_unit"
    )

    val reportUnitRealised: ReportUnitRealised,
)
