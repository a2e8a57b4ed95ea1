/*
 * Keeps the local event definition table in line with the server and answers lookups from the DAO.
 * getFromRemote picks the V2 or V1 client from a resources flag. On success it clears the table
 * and upserts the mapped DTOs. On failure it leaves local data as it was and passes the failure
 * back. The V1 path turns network exceptions, non-success codes and empty bodies into a failed
 * Result instead of throwing.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.EventDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.toEventDefinition
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import retrofit2.awaitResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventDefinitionRepository @Inject constructor(
    private val eventDefinitionDAO: EventDefinitionDAO,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources
) {

    fun getById(id: String) = eventDefinitionDAO.getById(id)

    suspend fun getFromRemote(): Result<List<EventDefinitionDto>> {
        // The flag is read on every call, so toggling it changes the source on the next refresh.
        val result = if (resources.apiV2Enabled) getFromRemoteV2() else getFromRemoteV1()
        if (result.isSuccess) {
            val eventDefinitionDtos = result.getOrThrow()
            // Clearing first means definitions dropped on the server do not remain locally; if
            // mapping or upsert then throws, the exception leaves getFromRemote with the table
            // already emptied.
            eventDefinitionDAO.deleteAll()
            val eventDefinitions = eventDefinitionDtos.map { it.toEventDefinition() }
            eventDefinitionDAO.upsertMany(eventDefinitions)
        }
        return result
    }

    private suspend fun getFromRemoteV1(): Result<List<EventDefinitionDto>> {
        val response = try {
            // awaitResponse throws on transport errors such as no connectivity, so this returns
            // early with that throwable as a failure.
            coreApi.getEventDefinitions().awaitResponse()
        } catch (throwable: Throwable) {
            return Result.failure(throwable)
        }

        return try {
            // A non-2xx code or a null body falls through to UnicoError, which is caught below; a
            // 500, for example, yields a failure carrying UnicoError(500,
            // cant_get_event_definition).
            response.takeIf { it.isSuccessful }?.body()?.let {
                Result.success(it)
            } ?: throw UnicoError(
                response.code(),
                R.string.cant_get_event_definition
            )
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    /**
     * CoreApiV2 already returns a Result, so it is passed through without extra wrapping.
     */
    private suspend fun getFromRemoteV2() = coreApiV2.getEventDefinitions()

    fun getAll() = eventDefinitionDAO.getAll()

    /**
     * A null idCategory is forwarded to the DAO unchanged.
     */
    fun getByTypeAndIdCategoryAndCanBeCreated(
        type: EventDefinitionType,
        idCategory: String?
    ) = eventDefinitionDAO.getByTypeAndIdCategoryAndCanBeCreated(type, idCategory)


    fun getByTypeAndCanBeCreated(
        type: EventDefinitionType,
    ) = eventDefinitionDAO.getByTypeAndCanBeCreated(type)

}
