package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.ContainerCreated

@Dao
interface ContainerCreatedDAO {

    @Upsert
    suspend fun upsert(containerCreated: ContainerCreated)

    @Query(
        "SELECT * FROM containercreated"
    )
    fun getAllLive(): LiveData<List<ContainerCreated>>

    /**
     * Selects one round's rows with the given isSent value.
     */
    @Query(
        "SELECT * FROM containercreated " +
                "WHERE idRoundRealised = :idRoundRealised " +
                "AND isSent = :isSent"
    )
    suspend fun getByIdRoundRealisedAndIsSent(idRoundRealised: String, isSent: Boolean):
            List<ContainerCreated>

    /**
     * No WHERE clause, so every row in containercreated gets the same isSent.
     */
    @Query(
        "UPDATE containercreated SET isSent = :isSent"
    )
    suspend fun updateIsSent(isSent : Boolean)

    /**
     * Empties the whole table.
     */
    @Query("DELETE FROM containercreated")
    suspend fun deleteAll()

}
