/*
 * Room DAO that upserts a batch of check-in categories and empties the whole check_in_category
 * table.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface CheckInCategoryEntityDAO {
    @Upsert
    suspend fun upsertMany(categories: List<CheckInCategoryEntity>);

    @Query("DELETE FROM check_in_category")
    suspend fun deleteAll()
}
