/*
 * Room access for break rows: inserting opens a break, stamping open rows closes it, and unsent
 * rows of a round are read then marked sent.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velmenia.dev.appmobile.utils.now
import kotlinx.coroutines.flow.Flow

@Dao
interface BreakRealisedDao {
    /**
     * REPLACE overwrites a row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun startAt(breakRealised: BreakRealised)

    /**
     * Closes every row with a null endedAt, and bumps updateDate so the closed break is unsent
     * again.
     */
    @Query("""
        UPDATE break_realised
        SET endedAt = :endDatetime, updateDate = :updateDate
        WHERE endedAt IS NULL
    """)
    suspend fun endAt(endDatetime: Long = now(), updateDate: Long = now())

    /**
     * Emits null when no break is open.
     */
    @Query("SELECT * FROM break_realised WHERE endedAt IS NULL")
    fun getOngoingBreak(): Flow<BreakRealised?>

    /**
     * A row is unsent while sentDate is below updateDate.
     */
    @Query("SELECT * FROM break_realised WHERE idRoundRealised = :id AND sentDate < updateDate")
    fun getByIdRoundRealisedAndNotSent(id: String): Flow<List<BreakRealised>>

    /**
     * Passing a time earlier than a row's updateDate leaves it unsent.
     */
    @Query("UPDATE break_realised SET sentDate = :sentDate WHERE id IN (:ids)")
    suspend fun updateManySentDate(ids: List<String>, sentDate: Long)
}
