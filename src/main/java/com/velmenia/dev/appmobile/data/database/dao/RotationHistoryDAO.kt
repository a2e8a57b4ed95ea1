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
     * No WHERE clause: sets isSent on every rotation history row.
     */
    @Query("UPDATE rotationhistory SET isSent = :isSent")
    suspend fun updateIsSent(isSent : Boolean)

    /**
     * Delete removes the row with this object's primary key.
     */
    @Delete
    suspend fun delete(rotationHistory: RotationHistory)

    @Query(
        "DELETE FROM rotationhistory"
    )
    suspend fun deleteAll()

    @Query(
        "SELECT * " +
                "FROM rotationhistory " +
                "WHERE idContainer = :idContainer " +
                "AND idProducingPlace = :idProducingPlace"
    )
    /**
     * Returns null when no row matches the container and producing place pair.
     */
    suspend fun getByIdContainerAndIdProducingPlace(idContainer: String, idProducingPlace: String)
            : RotationHistory?

    @Query(
        "SELECT * " +
                "FROM rotationhistory"
    )
    fun getAllLive(): LiveData<List<RotationHistory>>

    @Query(
        "SELECT * " +
                "FROM rotationhistory"
    )
    suspend fun getAll(): List<RotationHistory>

    /**
     * Containers are matched on both idContainer and idProducingPlace. A history row is returned
     * once per matching container row in the round, and only its own isSent is filtered.
     */
    @Query(
        "SELECT rotationhistory.* " +
                "FROM rotationhistory " +
                "INNER JOIN containerrealised " +
                "ON rotationhistory.idContainer = containerrealised.idContainer " +
                "AND rotationhistory.idProducingPlace = containerrealised.idProducingPlace " +
                "WHERE containerrealised.idRoundRealised = :id " +
                "AND rotationhistory.isSent = :isSent"
    )
    suspend fun getByIdRoundRealisedAndIsSent(id: String, isSent: Boolean): List<RotationHistory>

}
