/*
 * Room access for telemetry entries and the settings row, with inserts, updates, deletes and
 * per-user queries. Entries are picked by the user's numeric key and by date, and those before a
 * cutoff come back newest first.
 */
package com.brilabex.driving.core.telemetry.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import java.util.Date

@Dao
interface TelemetryDao {

    @Insert
    suspend fun insert(telemetrySettings: TelemetrySettings)

    /**
     * Returns the row id Room assigned to the new entry.
     */
    @Insert
    suspend fun insert(telemetryEntry: TelemetryEntry): Long

    @Update
    suspend fun update(telemetryEntry: TelemetryEntry)

    @Update
    suspend fun update(telemetrySettings: TelemetrySettings)

    @Delete
    suspend fun delete(telemetryEntry: TelemetryEntry)

    @Delete
    suspend fun delete(telemetryEntries: List<TelemetryEntry>)

    /**
     * Returns the entry whose date equals the given date, or null when this user has none.
     */
    @Query("SELECT * FROM TelemetryEntry WHERE userId=:userId AND date=:newerThan ORDER BY date DESC LIMIT 1")
    suspend fun getLatestUserTelemetryEntry(userId: Long, newerThan: Date): TelemetryEntry?

    @Query("SELECT * FROM TelemetryEntry WHERE userId=:userId AND date<:olderThan ORDER BY date DESC")
    suspend fun getCompletedUserTelemetryEntries(userId: Long, olderThan: Date): List<TelemetryEntry>

    /**
     * Takes whichever settings row comes first; TelemetrySettings defaults its key to 0.
     */
    @Query("SELECT * FROM TelemetrySettings LIMIT 1")
    suspend fun getSettings(): TelemetrySettings

}
