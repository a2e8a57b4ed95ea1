/*
 * Records containers created during a round, exposes them as LiveData, and selects a round's rows
 * by sent state.
 */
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
        "SELECT * FROM container_created"
    )
    fun getAllLive(): LiveData<List<ContainerCreated>>

    @Query(
        "SELECT container_created.* FROM container_created INNER JOIN producing_place_realised " +
                "ON producing_place_realised.id = container_created.id_producing_place_realised " +
                "WHERE producing_place_realised.id_round_realisation = :idRoundRealised " +
                "AND container_created.is_sent = :isSent"
    )
    /**
     * Finds the round through producing_place_realised. A container is returned only if its
     * id_producing_place_realised matches a row there whose id_round_realisation is the given
     * round.
     */
    suspend fun getByIdRoundRealisedAndIsSent(idRoundRealised: String, isSent: Boolean):
            List<ContainerCreated>

    @Query(
        "UPDATE container_created SET is_sent = :isSent"
    )
    /**
     * Applies to every row in the table, whatever its round.
     */
    suspend fun updateIsSent(isSent : Boolean)

    @Query("DELETE FROM container_created")
    suspend fun deleteAll()

}
