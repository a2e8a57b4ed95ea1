/*
 * Writes and reads event rows, and getById returns a Flow that emits null when no row matches.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.event

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface EventDAO {
    /**
     * Replaces any existing row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertMany(events: List<Event>)

    /**
     * With Room's default ABORT strategy, a duplicate id makes this insert fail.
     */
    @Insert
    suspend fun insert(event: Event)

    @Delete
    suspend fun delete(event: Event)

    /**
     * Reaches the event through the id_event column of the matching new_event row.
     */
    @Query("UPDATE event SET description = :comment WHERE id IN (SELECT id_event FROM new_event WHERE id = :idNewEvent)")
    suspend fun updateDescriptionByIdNewEvent(idNewEvent: String, comment: String)
 
    @Query("SELECT * FROM event WHERE id = :id LIMIT 1")
    fun getById(id: String): Flow<Event?>
}
