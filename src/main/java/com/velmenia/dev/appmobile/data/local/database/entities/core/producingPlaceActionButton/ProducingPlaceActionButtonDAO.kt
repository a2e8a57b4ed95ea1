/*
 * Room access for the action button table: a change-observing read sorted by order, and writes
 * that replace the whole set in one transaction.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface ProducingPlaceActionButtonDAO {
    /**
     * Wipes then upserts inside one transaction, so the delete and the new rows commit together or
     * not at all.
     */
    @Transaction
    suspend fun deleteAndUpsertAll(actionButtons:List<ProducingPlaceActionButton>) {
        deleteAll()
        upsertMany(actionButtons)
    }

    @Upsert
    suspend fun upsertMany(actionButtons: List<ProducingPlaceActionButton>)

    @Query(
        """
        SELECT * FROM producing_place_action_button
            ORDER BY `order`
    """
    )
    fun getAll(): Flow<List<ProducingPlaceActionButton>>

    @Query("DELETE from producing_place_action_button")
    suspend fun deleteAll()
}
