/*
 * Keeps a local outlet table in step with the server and exposes it as flows. getFromRemote picks
 * the V1 or V2 API by resources.apiV2Enabled, and both paths yield a Result of OutletDto lists. On
 * success the table contents are replaced, and the read methods then re-emit from the DAO.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.OutletDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.OutletDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.toOutlet
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

import retrofit2.awaitResponse
import kotlinx.coroutines.flow.filterNotNull

@Singleton
class OutletRepository @Inject constructor(
    private val outletDAO: OutletDAO,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources
) {

    suspend fun getFromRemote(): Result<List<OutletDto>> {
        val remote = if (resources.apiV2Enabled) {
            getFromRemoteV2()
        } else {
            getFromRemoteV1()
        }
        remote.onSuccess {
            // Clearing before the upsert makes the table match the reply, so outlets the server no
            // longer returns are dropped. A failed fetch leaves the old rows.
            outletDAO.deleteAll()
            val entities = it.map(OutletDto::toOutlet)
            outletDAO.upsertMany(entities)
        }
        return remote
    }

    private suspend fun getFromRemoteV1(): Result<List<OutletDto>> {
        return runCatching {
            val res = coreApi.getOutlets().awaitResponse()
            // A 2xx reply with a non-null body becomes the success value. Any other status, such
            // as 404, is thrown as a UnicoError carrying that code, and runCatching turns it into
            // a failed Result.
            if (res.isSuccessful && res.body() != null) {
                res.body()!!
            } else {
                throw UnicoError(res.code(), R.string.cant_get_outlets)
            }
        }
    }

    private suspend fun getFromRemoteV2(): Result<List<OutletDto>> = coreApiV2.getOutlets()

    /**
     * With filterNotNull, the flow emits nothing while no outlet has this id, instead of emitting
     * null.
     */
    fun getById(id: String): Flow<Outlet> = outletDAO.getById(id).filterNotNull()

    fun getAll(): Flow<List<Outlet>> = outletDAO.getAll()

    fun getByIdRound(idRound: String): Flow<List<Outlet>> = outletDAO.getByIdRound(idRound)
}
