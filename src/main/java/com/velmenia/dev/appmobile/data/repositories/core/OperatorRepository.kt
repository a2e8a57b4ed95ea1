/*
 * Keeps a local operator table in step with the server and exposes it as flows. getFromRemote
 * picks the V1 or V2 API by resources.apiV2Enabled and upserts the reply on success. The read
 * methods return DAO flows, which re-emit after that upsert or after toggleSelected and
 * clearSelected change the selection.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.operator.Operator
import com.velmenia.dev.appmobile.data.local.database.entities.core.operator.OperatorDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.OperatorDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.toOperator
import com.velmenia.dev.appmobile.utils.Resources

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class OperatorRepository @Inject constructor(
    private val operatorDAO: OperatorDAO,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources
) {

    suspend fun getFromRemote(): Result<List<OperatorDto>> {
        val remote = if (resources.apiV2Enabled) {
            coreApiV2.getOperators()
        } else {
            coreApi.getOperators()
        }
        // Only a successful fetch writes to the database, so on failure the stored operators stay
        // as they were. Rows are upserted without clearing first, so operators missing from the
        // reply stay stored until deleteAll.
        remote.onSuccess {
            val entities = it.map(OperatorDto::toOperator)
            operatorDAO.upsertMany(entities)
        }
        // The caller gets the DTO list rather than the stored Operator entities.
        return remote
    }

    fun getMany(filterValue: String): Flow<List<Operator>> = operatorDAO.getMany(filterValue)

    fun getAllSelected(): Flow<List<Operator>> = operatorDAO.getAllSelected()

    suspend fun toggleSelected(idOperator: String) {
        operatorDAO.toggleSelected(idOperator)
    }

    suspend fun clearSelected() {
        operatorDAO.clearSelected()
    }

    suspend fun deleteAll() {
        operatorDAO.deleteAll()
    }
}
