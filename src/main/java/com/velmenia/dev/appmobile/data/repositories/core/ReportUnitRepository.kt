/*
 * Singleton that forwards a batch upsert of report units to ReportUnitDAO. The DAO's own return
 * value is handed back to the caller unchanged.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnit
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitDAO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReportUnitRepository @Inject constructor(
    private val reportUnitDao: ReportUnitDAO,
) {
    suspend fun upsertMany(reportUnits: List<ReportUnit>) = reportUnitDao.upsertMany(reportUnits)
}
