/*
 * Keeps the local container definition table in step with the server and serves it to callers. A
 * refresh picks the second or first API version from a resources flag. Either path clears the
 * table, then upserts the fetched and mapped rows, and reports the outcome as a Result instead of
 * throwing. Reads are passed straight through to the DAO.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinitionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRef
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.ContainerDefinitionDtoV1
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.toContainerDefinition
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.ContainerDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.toContainerDefinition
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

import retrofit2.awaitResponse
import kotlinx.coroutines.flow.filterNotNull

@Singleton
class ContainerDefinitionRepository @Inject constructor(
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val containerDefinitionDAO: ContainerDefinitionDAO,
    private val resources: Resources,
) {
    /**
     * The flag is read on every call, so a change to it takes effect on the next refresh.
     */
    suspend fun getFromRemote(): Result<Unit> {
        return if (resources.apiV2Enabled)
            this.getFromRemoveV2()
        else
            this.getFromRemoteV1()
    }

    // A failed remote call is passed through without touching the local data.
    suspend fun getFromRemoveV2(): Result<Unit> = coreApiV2.getContainerDefinitions()
        .mapCatching { containerDefinitionDtos ->
            containerDefinitionDAO.deleteAll()
            // Mapping and upsert run inside mapCatching, so an exception thrown here becomes a
            // failed Result instead of propagating to the caller.
            val containerDefinitions = containerDefinitionDtos.map(ContainerDefinitionDto::toContainerDefinition)
            containerDefinitionDAO.upsertMany(containerDefinitions)
        }

    suspend fun getFromRemoteV1(): Result<Unit> = runCatching {
            // Network exceptions from awaitResponse are caught by runCatching and returned as a
            // failure.
            val response = coreApi.getContainerDefinitions().awaitResponse()
            val containerDefinitions = response.body()
            // A non-success status and a missing body both fail with the response code: a 500
            // yields UnicoError(500, cant_get_container_definition), while a 200 with no body
            // carries 200.
            if (!response.isSuccessful || containerDefinitions == null) throw UnicoError(
                response.code(),
                R.string.cant_get_container_definition
            )

            // Clearing before the upsert makes the table mirror the server list, so definitions
            // removed remotely also disappear locally.
            containerDefinitionDAO.deleteAll()
            containerDefinitionDAO.upsertMany(containerDefinitions.map(ContainerDefinitionDtoV1::toContainerDefinition))
        }

    fun getAll(): Flow<List<ContainerDefinition>> {
        return containerDefinitionDAO.getAll()
    }

    fun getById(idContainerDefinition: String): Flow<ContainerDefinition> {
        // Null emissions, such as when no row has this id, are dropped, so the flow emits nothing
        // until a matching row exists.
        return containerDefinitionDAO.getById(idContainerDefinition).filterNotNull()
    }

    /**
     * Neither suspending nor a flow: the DAO query runs on the caller's thread and returns a
     * single snapshot.
     */
    fun getTaskContainerDefinitionRefs(idTasks: List<String>): List<TaskContainerDefinitionRef> {
        return containerDefinitionDAO.getTaskContainerDefinitionRefs(idTasks)
    }
}
