/*
 * Logs rotations per container and producing place. Its rows also decide which places
 * ProducingPlaceRealisedDAO.getAllView returns, and how many times each one appears.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.RotationHistory

@Dao
interface RotationHistoryDAO {

    @Upsert
    suspend fun upsert(rotationHistory: RotationHistory)

    @Update
    suspend fun update(rotationHistory: RotationHistory)

    /**
     * Has no WHERE clause, so it sets is_sent on every row.
     */
    @Query("UPDATE rotation_history SET is_sent = :isSent")
    suspend fun updateIsSent(isSent : Boolean)

    @Delete
    suspend fun delete(rotationHistory: RotationHistory)

    @Query(
        "DELETE FROM rotation_history"
    )
    suspend fun deleteAll()

    @Query(
        "SELECT * " +
                "FROM rotation_history " +
                "WHERE id_container = :idContainer " +
                "AND id_producing_place = :idProducingPlace"
    )
    /**
     * Returns null when no row pairs this container with this place. If several rows do, the first
     * one read is returned.
     */
    suspend fun getByIdContainerAndIdProducingPlace(idContainer: String, idProducingPlace: String)
            : RotationHistory?

    @Query(
        "SELECT * " +
                "FROM rotation_history"
    )
    fun getAllLive(): LiveData<List<RotationHistory>>

    @Query(
        "SELECT * " +
                "FROM rotation_history"
    )
    /**
     * A one-shot copy of what getAllLive observes.
     */
    suspend fun getAll(): List<RotationHistory>

    @Query(
        "SELECT rotation_history.* " +
                "FROM rotation_history " +
                "WHERE rotation_history.id_round_realisation = :id " +
                "AND rotation_history.is_sent = :isSent"
    )
    /**
     * Filters on this table's own id_round_realisation column with no join.
     */
    suspend fun getByIdRoundRealisedAndIsSent(id: String, isSent: Boolean): List<RotationHistory>

}
