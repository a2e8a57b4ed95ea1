/*
 * Keeps the realised outcome of events, read by event id or per round, with a live list for
 * display.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.EventRealised

@Dao
interface EventRealisedDAO {

    @Upsert
    suspend fun upsert(eventRealised: EventRealised)

    @Upsert
    suspend fun upsertMany(eventRealised: List<EventRealised>)

    @Update
    suspend fun update(eventRealised: EventRealised)

    @Query(
        "SELECT * FROM event_realised ORDER BY visited_date DESC"
    )
    /**
     * Lists the newest visited_date first. Rows with a null visited_date come last, because SQLite
     * sorts NULL as the lowest value.
     */
    fun getAllLive(): LiveData<List<EventRealised>>

    @Query(
        "SELECT * FROM event_realised " +
                "WHERE id_event = :id"
    )
    /**
     * Matches on the id_event column, not on the row's own id.
     */
    suspend fun getByIdEvent(id: String): EventRealised

    @Query(
        "SELECT * FROM event_realised " +
                "WHERE id_round_realisation = :id " +
                "AND is_sent = :isSent"
    )
    suspend fun getByIdRoundRealisedAndIsSent(id: String, isSent: Boolean): List<EventRealised>

    @Query(
        "UPDATE event_realised SET is_sent = :isSent"
    )
    /**
     * Sets is_sent on every row of the table.
     */
    suspend fun updateIsSent(isSent : Boolean)

    @Query(
        "SELECT * FROM event_realised " +
                "WHERE id_round_realisation = :idRoundRealised " +
                "AND is_validated = :isCollected"
    )
    /**
     * Compares the isCollected argument with the is_validated column.
     */
    suspend fun getByIdRoundRealisedAndIsCollected(
        idRoundRealised: String,
        isCollected: Boolean
    ): List<EventRealised>

    @Query("DELETE FROM event_realised")
    suspend fun deleteAll()

}
