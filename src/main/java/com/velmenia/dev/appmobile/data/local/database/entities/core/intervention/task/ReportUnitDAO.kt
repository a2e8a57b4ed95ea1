/*
 * Declares a batch upsert of report units into report_unit.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Dao
import androidx.room.Upsert

@Dao
interface ReportUnitDAO {
    @Upsert
    suspend fun upsertMany(reportUnits: List<ReportUnit>)
}
