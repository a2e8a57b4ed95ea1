/*
 * Reads and writes the rounds table through Room; the query methods return Flows that emit again
 * when the table changes. Inserts replace any row with the same id. toggleSelected leaves only the
 * given id selected, clearSelected unselects every row, and the selected getters read the first
 * row still flagged.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.RoundWithStream
import kotlinx.coroutines.flow.Flow

@Dao
interface RoundDAO {
    /**
     * Room loads the RoundWithStream relation in extra queries, so the transaction keeps them
     * consistent. Rows sort by plannedDate first, so the label LIKE match only reorders rounds
     * that share a date.
     */
    @Transaction
    @Query("SELECT * FROM rounds ORDER BY plannedDate DESC, label LIKE :filterValue DESC, plannedDate DESC")
    fun getManyWithStream(filterValue: String = ""): Flow<List<RoundWithStream>>

    @Query("SELECT * FROM rounds WHERE id = :id LIMIT 1")
    fun getById(id: String): Flow<Round?>

    @Query("SELECT * FROM Rounds WHERE is_selected = 1 LIMIT 1")
    fun getSelected(): Flow<Round?>

    @Transaction
    @Query("SELECT * FROM Rounds WHERE is_selected = 1 LIMIT 1")
    fun getSelectedWithStream(): Flow<RoundWithStream?>

    /**
     * With REPLACE, inserting a round whose id exists overwrites that whole row, including
     * isSelected.
     */
    @Insert(entity = Round::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(round: Round)

    @Insert(entity = Round::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMany(round: List<Round>)

    // Selects the given round and deselects any other selected one
    @Query("UPDATE Rounds SET is_selected = (id = :id) WHERE is_selected OR id = :id")
    suspend fun toggleSelected(id: String)

    @Query("UPDATE Rounds SET is_selected = 0 WHERE is_selected = 1")
    suspend fun clearSelected()

    @Query("DELETE FROM Rounds")
    suspend fun deleteAll()
}
