/*
 * Writes check-in field rows in bulk and wipes the table.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface CheckInFieldEntityDAO {
    /**
     * A row whose id already exists is updated; otherwise it is inserted.
     */
    @Upsert
    suspend fun upsertMany(fields: List<CheckInFieldEntity>)

    /**
     * Removes every field row, whatever its category.
     */
    @Query("DELETE FROM check_in_field")
    suspend fun deleteAll()
}
