package com.velmenia.dev.appmobile.data.repositories.deferredRequest

import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestOutput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestStatus
import com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest.DeferredRequest
import com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest.DeferredRequestDAO

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

/**
 * This class is a repository of deferred requests interface to the database.
 *
 * @param deferredRequestDao The deferred request database access object.
 * **/
@Singleton
class DeferredRequestRepository @Inject constructor(private val deferredRequestDao: DeferredRequestDAO) {

    /**
     * Get all deferred requests.
     *
     * @return a [Flow] of [List] of [DeferredRequest].
     * **/
    fun getAll(): Flow<List<DeferredRequest>> = deferredRequestDao.getAll()

    /**
     * Get all deferred requests by status.
     *
     * @param status the status of the deferred requests to get.
     * @return a [Flow] of [List] of [DeferredRequest].
     * **/
    fun getAllByStatus(status: DeferredRequestStatus): Flow<List<DeferredRequest>> =
        deferredRequestDao.getAllByStatus(status)

    /**
     * Update the status of a deferred request.
     *
     * @param id [String] the id of the deferred request.
     * @param status [DeferredRequestStatus] the status to update.
     * **/
    suspend fun updateStatus(id: String, status: DeferredRequestStatus) {
        // The status is written as given. No check on the allowed order of statuses is made here.
        deferredRequestDao.updateStatus(id, status)
    }

    /**
     * Set the output of a deferred request.
     *
     * @param idRequest [String] the id of the deferred request.
     * @param output [DeferredRequestOutput] the output to set.
     * **/
    suspend fun setOutput(idRequest: String, output: DeferredRequestOutput) {
        // The output is stored against the request id without changing its status. Callers update
        // the status separately.
        deferredRequestDao.setOutput(idRequest, output)
    }

    /**
     * Delete all the deferred requests.
     * **/
    suspend fun deleteAll() {
        // Removes every deferred request, whatever its status.
        deferredRequestDao.deleteAll()
    }

    /**
     * Insert or update a deferred request.
     *
     * @param deferredRequest the deferred request to insert or update.
     * **/
    suspend fun upsert(deferredRequest: DeferredRequest) {
        deferredRequestDao.upsert(deferredRequest)
    }
}
