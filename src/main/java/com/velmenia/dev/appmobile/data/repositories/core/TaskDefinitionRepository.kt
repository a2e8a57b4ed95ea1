/*
 * Fetches task definitions remotely and mirrors them into the local table. A resources flag picks
 * the API version, and failures are thrown. On success the stored rows are replaced with the
 * mapped entities.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskDefinitionDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.TaskDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.toTaskDefinition
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.toUnicoError
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TaskDefinitionRepository @Inject constructor(
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources,
    private val taskDefinitionDao: TaskDefinitionDAO
) {
    suspend fun getFromRemote(): Result<List<TaskDefinitionDto>> {
        // The apiV2Enabled flag is read on every call, so switching it changes the API used by the
        // next fetch.
        val result =
            if (resources.apiV2Enabled)
                coreApiV2.getTaskDefinitions()
            else
                coreApi.getTaskDefinitions()
        // A failure is converted with toUnicoError and thrown before deleteAll runs, so the stored
        // definitions stay intact and the caller never receives a failed Result.
        val data = result.getOrElse {
            throw it.toUnicoError()
        }
        // Replace the locally stored definitions with the fetched ones
        taskDefinitionDao.deleteAll()
        val taskDefinitions = data.map {
            it.toTaskDefinition()
        }
        taskDefinitionDao.upsertMany(taskDefinitions)
        // Returns the fetched DTO result, not the mapped entities; on this path it is always a
        // success.
        return result
    }
}
