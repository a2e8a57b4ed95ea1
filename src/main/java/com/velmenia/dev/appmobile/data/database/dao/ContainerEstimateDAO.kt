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
        "SELECT * FROM containerestimate"
    )
    fun getAllLive(): LiveData<List<ContainerEstimate>>

    @Query(
        "SELECT * FROM containerestimate " +
                "WHERE idContainer = :id"
    )
    suspend fun getByIdContainer(id: String): ContainerEstimate

    /**
     * Selects one round's estimates with the given isSent value.
     */
    @Query(
        "SELECT * FROM containerestimate " +
                "WHERE idRoundRealised = :id " +
                "AND isSent = :isSent"
    )
    suspend fun getByIdRoundRealisedAndIsSent(id: String, isSent: Boolean): List<ContainerEstimate>

    /**
     * No WHERE clause: sets isSent on every estimate row.
     */
    @Query(
        "UPDATE containerestimate SET isSent = :isSent"
    )
    suspend fun updateIsSent(isSent : Boolean)

    /**
     * Empties the whole table.
     */
    @Query("DELETE FROM containerestimate")
    suspend fun deleteAll()

}
