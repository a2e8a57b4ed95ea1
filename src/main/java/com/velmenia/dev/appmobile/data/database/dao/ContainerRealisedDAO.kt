/*
 * Holds the realised state of containers. Rows are written by upsert or plain update and read by
 * container, by producing place or by round. Round-based reads reach the round through
 * producing_place_realised, so they depend on that table holding the matching producing-place
 * rows.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.ContainerRealised

@Dao
interface ContainerRealisedDAO {

    @Upsert
    suspend fun upsert(containerRealised: ContainerRealised)

    @Upsert
    suspend fun upsertMany(containerRealised: List<ContainerRealised>)

    @Update
    suspend fun update(containerRealised: ContainerRealised)

    /**
     * The list form of update. Entries with no matching row are skipped.
     */
    @Update
    suspend fun updateMany(containers: List<ContainerRealised>)

    @Query(
        "SELECT * FROM container_realised"
    )
    fun getAllLive(): LiveData<List<ContainerRealised>>

    @Query(
        "SELECT * FROM container_realised " +
                "WHERE id_container = :id"
    )
    suspend fun getByIdContainer(id: String): ContainerRealised

    @Query(
        "SELECT container_realised.* FROM container_realised INNER JOIN producing_place_realised " +
                "ON producing_place_realised.id = container_realised.id_producing_place_realised " +
                "WHERE producing_place_realised.id_round_realisation = :idRoundRealised " +
                "AND container_realised.is_sent = :isSent"
    )
    /**
     * Uses an inner join, so a container whose id_producing_place_realised has no row in
     * producing_place_realised is left out.
     */
    suspend fun getByIdRoundRealisedAndIsSent(
        idRoundRealised: String,
        isSent: Boolean
    ): List<ContainerRealised>

    @Query(
        "SELECT container_realised.* FROM container_realised INNER JOIN producing_place_realised " +
                "ON producing_place_realised.id = container_realised.id_producing_place_realised " +
                "WHERE producing_place_realised.id_round_realisation = :idRoundRealised " +
                "AND container_realised.is_collected = :isCollected"
    )
    /**
     * Uses the same join and round filter as getByIdRoundRealisedAndIsSent, with is_collected as
     * the second condition.
     */
    suspend fun getByIdRoundRealisedAndIsCollected(
        idRoundRealised: String,
        isCollected: Boolean
    ): List<ContainerRealised>

    @Query(
        "SELECT DISTINCT * FROM container_realised " +
                "WHERE id_container IN (:ids)"
    )
    /**
     * Matches the ids against id_container. An empty list returns nothing.
     */
    suspend fun getByIdsProducingPlaces(
        ids: List<String>
    ): List<ContainerRealised>

    @Query(
        "UPDATE container_realised SET is_sent = :isSent"
    )
    /**
     * Sets is_sent on every row of the table.
     */
    suspend fun updateIsSent(isSent : Boolean)

    @Query(
        "SELECT * FROM container_realised " +
                "WHERE id_producing_place_realised = :id"
    )
    /**
     * Matches id_producing_place_realised directly with no join, so it returns rows even when the
     * producing-place row is absent.
     */
    suspend fun getContainerByIdProducingPlaceRealised(id: String) : List<ContainerRealised>

    @Query("DELETE FROM container_realised")
    suspend fun deleteAll()

}
