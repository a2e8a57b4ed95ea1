package com.velmenia.dev.appmobile.data.local.database.entities.checkIn

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.relations.CheckInWithCategories
import kotlinx.coroutines.flow.Flow

@Dao
interface CheckInEntityDao {
    @Upsert
    suspend fun upsert(checkInEntity: CheckInEntity)

    /**
     * Transaction reads the check-in and its related categories consistently; LIMIT 1 returns a
     * single current row, or null while the table is empty.
     */
    @Transaction
    @Query("SELECT * FROM check_in LIMIT 1")
    fun getCurrent() : Flow<CheckInWithCategories?>

    @Query("DELETE FROM check_in")
    suspend fun deleteAll();
}
