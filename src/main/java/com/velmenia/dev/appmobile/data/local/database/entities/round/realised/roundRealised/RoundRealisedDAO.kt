/*
 * Room access to round_realised: it writes whole rows, sets only the end date by id, watches the
 * stored row as a Flow and clears the table.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface RoundRealisedDAO {

    @Upsert
    suspend fun upsert(roundRealised: RoundRealised)

    @Update
    suspend fun update(roundRealised: RoundRealised)

    /**
     * Emits again on table changes; Room maps only the first row, or null when the table is empty.
     */
    @Query("SELECT * FROM round_realised")
    fun getCurrent() : Flow<RoundRealised?>

    @Query("DELETE FROM round_realised")
    suspend fun deleteAll()

    /**
     * Passing null reopens the round, so duration counts up to now again.
     */
    @Query("UPDATE round_realised SET endDate = :endDate WHERE id = :id")
    suspend fun updateEndDate(id: String, endDate: Long?)
}
