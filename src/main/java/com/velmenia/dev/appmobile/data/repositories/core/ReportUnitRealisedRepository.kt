/*
 * Thin singleton wrapper that forwards every read and write of realised report units straight to
 * ReportUnitRealisedDAO. It adds no logic of its own, and every injection site shares the one
 * instance and its single DAO reference.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitRealised
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitRealisedDAO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReportUnitRealisedRepository @Inject constructor(
    private val reportUnitRealisedDao: ReportUnitRealisedDAO,
) {
    fun getById(id: String) = reportUnitRealisedDao.getById(id)

    suspend fun upsertMany(reportUnitsRealised: List<ReportUnitRealised>) {
        reportUnitRealisedDao.upsertMany(reportUnitsRealised)
    }

    /**
     * Takes a realised round id. Only the DAO query decides which rows count as not yet sent.
     */
    fun getByIdRoundRealisationAndNotSent(idRoundRealised: String) =
        reportUnitRealisedDao.getByIdRoundRealisationAndNotSent(idRoundRealised)

    /**
     * One sentAt value is passed for the whole id list, so every unit in a batch gets the same
     * timestamp.
     */
    suspend fun updateManySentAt(ids: List<String>, sentAt: Long) =
        reportUnitRealisedDao.updateManySentAt(ids, sentAt)

    suspend fun setValue(idReportUnitRealised: String, value: Float?) =
        reportUnitRealisedDao.setValue(idReportUnitRealised, value)

    /**
     * Works by realised task id rather than by unit id, so a single call covers all units linked
     * to that task.
     */
    suspend fun resetValueByIdTaskRealised(idTaskRealised: String) =
        reportUnitRealisedDao.resetValueByIdTaskRealised(idTaskRealised)
}
