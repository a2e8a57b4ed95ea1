/*
 * Tracks the realised producing places of rounds. The container DAOs join on this table to find a
 * container's round.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.ProducingPlaceRealised

@Dao
interface ProducingPlaceRealisedDAO {

    @Upsert
    suspend fun upsertMany(producingPlace: List<ProducingPlaceRealised>)

    @Update
    suspend fun update(producingPlace: ProducingPlaceRealised)

    @Update
    suspend fun updateMany(producingPlaces: List<ProducingPlaceRealised>)

    @Query(
        "SELECT producing_place_realised.* " +
                "FROM producing_place_realised  " +
                "INNER JOIN rotation_history " +
                "ON rotation_history.id_producing_place = producing_place_realised.id_producing_place " +
                "ORDER BY producing_place_realised.id_producing_place "
    )
    /**
     * Uses an inner join with rotation_history and no DISTINCT. A place with no history row is
     * left out, and a place with two history rows for its id_producing_place appears twice.
     */
    fun getAllView(): LiveData<List<ProducingPlaceRealised>>

    @Query(
        "SELECT * FROM producing_place_realised " +
                "WHERE id_producing_place = :id"
    )
    /**
     * Synchronous and not observable, so Room runs it on the calling thread and rejects that on
     * the main thread with the builder in getInstance.
     */
    fun getByIdProducingPlace(id: String): ProducingPlaceRealised

    @Query(
        "SELECT * FROM producing_place_realised " +
                "WHERE id_producing_place = :id"
    )
    /**
     * The same lookup as LiveData, re-run whenever the table changes.
     */
    fun getByIdProducingPlaceLive(id: String): LiveData<ProducingPlaceRealised>

    @Query(
        "SELECT DISTINCT * FROM producing_place_realised " +
                "WHERE id = :id"
    )
    /**
     * Matches the row's own id, whereas getByIdProducingPlace matches id_producing_place. This is
     * also synchronous.
     */
    fun getByIdProducingPlaceRealised(id: String): ProducingPlaceRealised

    @Query(
        "SELECT * FROM producing_place_realised " +
                "WHERE id_round_realisation = :id " +
                "AND is_sent = :isSent"
    )
    suspend fun getByIdRoundRealisedAndIsSent(id: String, isSent: Boolean):
            List<ProducingPlaceRealised>

    @Query(
        "SELECT * FROM producing_place_realised " +
                "WHERE id_round_realisation in (:id) "
    )
    /**
     * Takes several round ids at once. An empty list returns nothing.
     */
    suspend fun getByIdsRoundRealised(id: List<String>): List<ProducingPlaceRealised>

    @Query("UPDATE producing_place_realised SET is_sent = :isSent")
    suspend fun updateIsSent(isSent : Boolean)

    @Query("DELETE FROM producing_place_realised")
    suspend fun deleteAll()

}
