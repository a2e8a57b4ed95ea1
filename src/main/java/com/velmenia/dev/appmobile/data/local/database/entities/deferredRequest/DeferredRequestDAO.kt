/*
 * Room access to deferred requests: upsert saves a whole row, setOutput and updateStatus change
 * one column of the row with that id, and the reads emit newest first.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestOutput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface DeferredRequestDAO {

    /** Insertions */
    @Upsert
    suspend fun upsert(deferredRequest: DeferredRequest)

    /**
     * Does nothing if no row has idRequest; the status is not changed here.
     */
    @Query(""" UPDATE deferredRequests SET output = :output WHERE id = :idRequest""")
    suspend fun setOutput(idRequest: String, output: DeferredRequestOutput)

    @Query(""" UPDATE deferredRequests SET status = :status WHERE id = :id""")
    suspend fun updateStatus(id: String, status: DeferredRequestStatus)

    /** Getters */
    @Query(""" SELECT * FROM deferredRequests ORDER BY createdDate DESC """)
    fun getAll(): Flow<List<DeferredRequest>>

    /**
     * For example, all PENDING requests, newest first.
     */
    @Query(""" SELECT * FROM deferredRequests WHERE status = :status ORDER BY createdDate DESC """)
    fun getAllByStatus(status: DeferredRequestStatus): Flow<List<DeferredRequest>>

    @Query(""" DELETE FROM deferredRequests """)
    suspend fun deleteAll()
}
