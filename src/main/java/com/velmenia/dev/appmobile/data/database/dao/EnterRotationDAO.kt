/*
 * Room queries for the enterRotation table: suspend reads return a snapshot list, getAllLive
 * returns an observable stream, and writes work on one row or on the whole table.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.EnterRotation

@Dao
interface EnterRotationDAO {
    @Query("SELECT * FROM enterRotation")
    @Transaction
    suspend fun getAll(): List<EnterRotation>

    /**
     * Re-emits a fresh list whenever the enterRotation table changes.
     */
    @Query("SELECT * FROM enterRotation")
    @Transaction
    fun getAllLive(): LiveData<List<EnterRotation>>

    @Query("SELECT * FROM enterRotation WHERE idContainer = :idContainer")
    @Transaction
    suspend fun getByIdContainer(idContainer: String): List<EnterRotation>

    /**
     * Both conditions must match, so passing isSent false yields only the unsent rows of that
     * round.
     */
    @Query("SELECT * FROM enterRotation WHERE idRoundRealisation = :id AND isSent = :isSent")
    @Transaction
    suspend fun getByIdRoundRealisedAndIsSent(
        id: String,
        isSent: Boolean
    ): List<EnterRotation>

    @Update
    suspend fun update(enterRotation: EnterRotation)

    @Upsert
    suspend fun upsert(enterRotation: EnterRotation)

    /**
     * There is no WHERE clause, so every row in the table gets the same isSent value.
     */
    @Query("UPDATE enterRotation SET isSent=:isSent")
    suspend fun updateIsSent(isSent: Boolean)

    @Delete
    suspend fun delete(enterRotation: EnterRotation)

    @Query("DELETE FROM enterRotation")
    suspend fun deleteAll()
}
