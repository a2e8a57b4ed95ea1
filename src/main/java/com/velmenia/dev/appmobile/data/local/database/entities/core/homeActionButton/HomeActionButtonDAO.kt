/*
 * Room access for the home_action_button table, which replaces the whole button set and observes
 * it as a stream.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface HomeActionButtonDAO {
    @Upsert
    fun upsertMany(buttons: List<HomeActionButton>)

    @Query("DELETE FROM home_action_button")
    suspend fun deleteAll()

    @Transaction
    suspend fun deleteAndUpsertAll(buttons: List<HomeActionButton>) {
        // Clearing first drops buttons missing from the new list, and the transaction commits the
        // delete and the upsert together.
        deleteAll()
        upsertMany(buttons)
    }

    @Query("SELECT * FROM home_action_button")
    fun getAll(): Flow<List<HomeActionButton>>
}
