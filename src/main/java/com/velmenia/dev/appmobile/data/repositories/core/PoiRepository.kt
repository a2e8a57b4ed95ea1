/*
 * Fetches the points of interest for one poi definition from the remote API and keeps a local
 * database copy of them. The V2 or V1 client is chosen by the resources flag on each call. A
 * successful fetch replaces that definition's stored rows, while a failed fetch is returned as a
 * Result and leaves the database untouched. Reads watch the stored count for the definition, fetch
 * remotely only when it is zero, and then stream the stored rows.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.PoiDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.PoiDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.toPoi
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import retrofit2.awaitResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PoiRepository @Inject constructor(
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources,
    internal val poiDao: PoiDAO,
) {

    /**
     * Get remote poi.
     */
    suspend fun getRemotePois(
        idPoiDefinition: String,
    ): Result<List<PoiDto>> {

        //Call api
        val res = if (resources.apiV2Enabled) coreApiV2.getPois(idPoiDefinition)
        else getRemotePoisV1(idPoiDefinition)
        // Returning here keeps a failed call from deleting the rows already cached for this
        // definition.
        if (res.isFailure) return res

        //Upsert in db
        val pois = res.getOrThrow()
        // The delete runs before the upsert so that pois the server no longer returns do not stay
        // in the database.
        poiDao.deleteManyByIdPoiDefinition(idPoiDefinition)
        poiDao.upsertMany(pois.map { it.toPoi() })

        return res
    }
    
    /**
     * Get remote pois.
     * 
     * @param idPoiDefinition Id poi definition.
     * 
     * @return Result<List<PoiDto>>.
     */
    private suspend fun getRemotePoisV1(
        idPoiDefinition: String,
    ): Result<List<PoiDto>> {

        //Call api
        val callApi = try {
            coreApi.getPois(
                idPoiDefinition = idPoiDefinition,
            ).awaitResponse()
        } catch (t: Throwable) {
            // A network or conversion error is returned as a failure, not thrown to the caller.
            return Result.failure(t)
        }

        return try {
            // A non-2xx response and a 2xx response with a null body both become null here, so
            // both take the UnicoError branch with the HTTP code.
            when (val pois = if (callApi.isSuccessful) callApi.body() else null) {
                null -> throw UnicoError(callApi.code(), R.string.cant_get_pois)
                else -> Result.success(pois)
            }
        } catch (t: Throwable) {
            // This also catches the UnicoError thrown just above and turns it into a failed
            // Result.
            Result.failure(t)
        }
    }

    /**
     * Get many db by idPoiDefinition.
     */
    fun getManyByIdPoiDefinition(idPoiDefinition: String): Flow<List<Poi>> =
        poiDao.getCountByIdPoiDefinition(idPoiDefinition).transformLatest {
            // The fetch result is ignored, so on failure or an empty list the stored rows are
            // still emitted, possibly as an empty list. If the count flow emits again after the
            // upsert, transformLatest cancels the previous emitAll and runs again with a non-zero
            // count, so no second fetch is made.
            if (it == 0) getRemotePois(idPoiDefinition = idPoiDefinition)
            emitAll(poiDao.getManyByIdPoiDefinition(idPoiDefinition))
        }

    /**
     * Insert many pois into database.
     */
    suspend fun upsertMany(pois: List<Poi>) = poiDao.upsertMany(pois)

    /**
     * Delete all db.
     */
    suspend fun deleteAll() = poiDao.deleteAll()
}
