/*
 * Stores realised rounds and treats the one with the latest start_date as the current round.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.RoundRealised

@Dao
interface RoundRealisedDAO {

    @Upsert
    suspend fun upsert(roundRealised: RoundRealised)

    @Insert
    suspend fun insert(roundRealised: RoundRealised)

    @Update
    suspend fun update(roundRealised: RoundRealised)

    @Query(
        "SELECT * FROM round_realised " +
                "WHERE id = :id"
    )
    suspend fun getById(id: String): RoundRealised

    @Query(
        "SELECT * " +
                "FROM round_realised"
    )
    fun getAllLive(): LiveData<List<RoundRealised>>

    @Query(
        "SELECT * FROM round_realised" +
                " ORDER BY start_date DESC LIMIT 1"
    )
    /**
     * Returns null when the table is empty. Rows with a null start_date sort last in descending
     * order, so one is picked only if every row's start_date is null.
     */
    suspend fun getCurrent(): RoundRealised?

    @Query("DELETE FROM round_realised")
    suspend fun deleteAll()
}
