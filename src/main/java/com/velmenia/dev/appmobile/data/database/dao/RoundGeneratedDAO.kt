/*
 * Stores generated rounds and treats the most recently inserted one as the current round.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.RoundGenerated

@Dao
interface RoundGeneratedDAO {

    @Upsert
    suspend fun upsert(roundGenerated: RoundGenerated)

    @Query(
        "SELECT * " +
                "FROM round_generated"
    )
    fun getAllLive(): LiveData<List<RoundGenerated>>

    @Query(
        "SELECT * FROM round_generated " +
                "ORDER BY rowid DESC " +
                "LIMIT 1"
    )
    /**
     * Picks the highest rowid, which is the latest inserted row. An upsert that updates an
     * existing row keeps that row's rowid, so it does not make the row current. Returns null when
     * the table is empty.
     */
    suspend fun getCurrent(): RoundGenerated?

    @Query("DELETE FROM round_generated")
    suspend fun deleteAll()
}
