/*
 * Keeps a local database copy of POI definitions in step with the server and exposes it as flows.
 * getFromRemote fetches from the V2 or V1 API by the apiV2Enabled flag and, only on success,
 * replaces every cached row with the mapped results; getAll and getById then read that cache
 * through the DAO.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinitionDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.PoiDefinitionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.toPoiDefinition
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import kotlinx.coroutines.flow.Flow
import retrofit2.awaitResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PoiDefinitionRepository @Inject constructor(
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources,
    private val poiDefinitionDao: PoiDefinitionDAO
) {
    suspend fun getFromRemote(): Result<List<PoiDefinitionDto>> {
        val remote = if (resources.apiV2Enabled) coreApiV2.getPoiDefinitions()
        else getFromRemoteV1()

        // On failure the cache is left untouched, so earlier data stays readable.
        if (remote.isSuccess) {
            remote.getOrThrow().apply {
                // Deleting before upserting drops definitions the server no longer returns; an
                // empty successful list leaves the table empty.
                poiDefinitionDao.deleteAll()
                poiDefinitionDao.upsertMany(map { it.toPoiDefinition() })
            }
        }

        return remote
    }

    private suspend fun getFromRemoteV1(): Result<List<PoiDefinitionDto>> {
        // Any thrown error, such as a network failure in awaitResponse, becomes a failed Result
        // instead of propagating.
        return try {
            val response = coreApi.getPoiDefinitions().awaitResponse()
            if (response.isSuccessful) {
                // A success code with a null body is treated like an error status, both carrying
                // the cant_get_pois_types message.
                response.body()?.let { Result.success(it) } ?: Result.failure(
                    UnicoError(response.code(), R.string.cant_get_pois_types)
                )
            } else Result.failure(UnicoError(response.code(), R.string.cant_get_pois_types))
        } catch (exception: Throwable) {
            Result.failure(exception)
        }

    }

    // Get cache
    fun getAll(): Flow<List<PoiDefinition>> {
        return poiDefinitionDao.getAll()
    }

    fun getById(id: String): Flow<PoiDefinition?> {
        return poiDefinitionDao.getById(id)
    }
}
