/*
 * Gives callers access to stored realised task container definitions, passing each call straight
 * to the injected DAO without transforming arguments or results. Reads come back as Flows, and
 * writes, including per-row edits of entity number and weight, are suspend calls. Being a
 * singleton, one instance is shared wherever it is injected.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRealised
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRealisedDAO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

@Singleton
class TaskContainerDefinitionRealisedRepository @Inject constructor(private val taskContainerDefinitionRealisedDao: TaskContainerDefinitionRealisedDAO) {
    /**
     * Null emissions from the DAO are skipped, so a collector receives nothing while no value
     * exists for the id, rather than receiving a null.
     */
    fun getById(id: String): Flow<TaskContainerDefinitionRealised> {
        return taskContainerDefinitionRealisedDao.getById(id).filterNotNull()
    }

    suspend fun upsertMany(containerDefinitionRealised: List<TaskContainerDefinitionRealised>) {
        taskContainerDefinitionRealisedDao.upsertMany(containerDefinitionRealised)
    }

    /**
     * All listed ids are handed to the DAO in one call with the same sentAt timestamp.
     */
    suspend fun updateManySentAt(ids: List<String>, sentAt: Long) {
        taskContainerDefinitionRealisedDao.updateManySentAt(ids, sentAt)
    }

    fun getByIdRoundRealisationAndNotSent(idRoundRealisation: String): Flow<List<TaskContainerDefinitionRealised>> {
        return taskContainerDefinitionRealisedDao.getByIdRoundRealisationAndNotSent(idRoundRealisation)
    }

    /**
     * A null value is forwarded unchanged, as it also is in setWeight.
     */
    suspend fun setEntityNumber(id: String, value: Int?) {
        taskContainerDefinitionRealisedDao.setEntityNumber(id, value)
    }

    suspend fun setWeight(id: String, value: Float?) {
        taskContainerDefinitionRealisedDao.setWeight(id, value)
    }

    suspend fun isAnyInputNotNull(idTaskRealised: String): Boolean {
        return taskContainerDefinitionRealisedDao.isAnyInputNotNull(idTaskRealised)
    }

    /**
     * Takes the realised task id, not a container definition id, so it acts on whatever the DAO
     * ties to that task.
     */
    suspend fun resetValuesByIdTaskRealised(idTaskRealised: String) {
        taskContainerDefinitionRealisedDao.resetValuesByIdTaskRealised(idTaskRealised)
    }
}
