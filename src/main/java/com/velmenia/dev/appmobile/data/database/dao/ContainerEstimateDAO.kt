/*
 * Stores container estimates, looked up by id_container or selected per round by sent state.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.ContainerEstimate

@Dao
interface ContainerEstimateDAO {

    @Upsert
    suspend fun upsert(containerEstimate: ContainerEstimate)

    @Query(
        "SELECT * FROM container_estimate"
    )
    fun getAllLive(): LiveData<List<ContainerEstimate>>

    @Query(
        "SELECT * FROM container_estimate " +
                "WHERE id_container = :id"
    )
    /**
     * Matches on the id_container column, not on the row's own id.
     */
    suspend fun getByIdContainer(id: String): ContainerEstimate

    @Query(
        "SELECT * FROM container_estimate " +
                "WHERE id_round_realisation = :id " +
                "AND is_sent = :isSent"
    )
    /**
     * Filters on this table's own id_round_realisation column with no join, unlike the created and
     * realised container queries.
     */
    suspend fun getByIdRoundRealisedAndIsSent(id: String, isSent: Boolean): List<ContainerEstimate>

    @Query(
        "UPDATE container_estimate SET is_sent = :isSent"
    )
    /**
     * Has no WHERE clause, so it sets is_sent on every estimate, not only on one round's rows.
     */
    suspend fun updateIsSent(isSent : Boolean)

    @Query("DELETE FROM container_estimate")
    suspend fun deleteAll()

}
