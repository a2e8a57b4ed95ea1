/*
 * Gives callers access to stored realised tasks through the injected DAO and adds no logic except
 * dropping null emissions in getById. Reads return Flows of the entity, the POJO or the
 * with-report-units type. Writes are suspend calls that set the sent, validation, entity number
 * and weight values.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealised
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealisedDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealisedPojo
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealisedWithReportUnits
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

@Singleton
class TaskRealisedRepository @Inject constructor(private val taskRealisedDao: TaskRealisedDAO) {

    fun getAll(): Flow<List<TaskRealised>> {
        return taskRealisedDao.getAll()
    }

    /**
     * Null emissions are skipped, so collectors get nothing until a row for the id is emitted.
     */
    fun getById(id: String): Flow<TaskRealised> {
        return taskRealisedDao.getById(id).filterNotNull()
    }

    /**
     * Same query shape as the container definition repository's method of that name, but it yields
     * POJOs rather than entities.
     */
    fun getByIdRoundRealisationAndNotSent(idRoundRealisation: String): Flow<List<TaskRealisedPojo>> {
        return taskRealisedDao.getByIdRoundRealisationAndNotSent(idRoundRealisation)
    }

    /**
     * Every listed id receives the same sentAt value in a single DAO call.
     */
    suspend fun updateManySentAt(ids: List<String>, sentAt: Long) {
        taskRealisedDao.updateManySentAt(ids, sentAt)
    }

    suspend fun upsertMany(tasksRealised: List<TaskRealised>) {
        taskRealisedDao.upsertMany(tasksRealised)
    }

    fun getManyByIdRoutePartRealised(id: String): Flow<List<TaskRealisedPojo>> {
        return taskRealisedDao.getManyByIdRoutePartRealised(id)
    }

    /**
     * The ids are task ids, not realised task ids.
     */
    fun getManyWithReportUnitsByIdsTask(ids: List<String>): Flow<List<TaskRealisedWithReportUnits>> {
        return taskRealisedDao.getManyWithReportUnitsByIdsTask(ids)
    }

    suspend fun setEntityNumber(id: String, value: Int?) {
        taskRealisedDao.setEntityNumber(id, value)
    }

    suspend fun setWeight(id: String, value: Float?) {
        taskRealisedDao.setWeight(id, value)
    }

    /**
     * A null validatedAt is passed through unchanged.
     */
    suspend fun setValidatedAt(id: String, validatedAt: Long?) {
        taskRealisedDao.setValidatedAt(id, validatedAt)
    }

    suspend fun isAnyInputNotNull(id: String): Boolean {
        return taskRealisedDao.isAnyInputNotNull(id)
    }
}
