/*
 * Fetches the depot list from one of two remote APIs, picked by resources.apiV2Enabled, and on
 * success replaces the locally stored depots with the converted results. Readers get depots only
 * through the local DAO flow, so new remote data reaches them only after getFromRemote succeeds.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.DepotDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.DepotDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.toDepot
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import kotlinx.coroutines.flow.Flow
import retrofit2.awaitResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DepotRepository @Inject constructor(
    private val depotDAO: DepotDAO,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources
) {
    suspend fun getFromRemote(): Result<List<DepotDto>> =
        (if (resources.apiV2Enabled) getFromRemoteV2() else getFromRemoteV1())
            .onSuccess {
                // Clearing first makes the table mirror the latest response: depots no longer
                // returned are dropped, which upsert alone would keep. A failed fetch skips both
                // calls and leaves the old rows.
                depotDAO.deleteAll()
                depotDAO.upsertMany(it.map(DepotDto::toDepot))
            }

    /**
     * runCatching turns the thrown UnicoError into a failed Result, giving the same shape as the
     * V2 call.
     */
    private suspend fun getFromRemoteV1(): Result<List<DepotDto>> = runCatching {
        val response = coreApi.getDepots().awaitResponse()

        if (response.isSuccessful)
            // A successful status with a null body is treated like an HTTP error and raises the
            // same error with the response code.
            response.body() ?: throw UnicoError(response.code(), R.string.cant_get_outlets)
        else throw UnicoError(response.code(), R.string.cant_get_outlets)
    }

    private suspend fun getFromRemoteV2(): Result<List<DepotDto>> = coreApiV2.getDepots()

    fun getAll(): Flow<List<Depot>> = depotDAO.getAll()
}
