/*
 * Room data-access interface for producer_pp_asso_table that bulk-upserts ProducerPPAsso rows and
 * wipes the whole table.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velmenia.dev.appmobile.data.database.entities.ProducerPPAsso

@Dao
interface ProducerPPAssoDAO {
    /**
     * A row whose primary key already exists is replaced by the incoming one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(listProducerPPAsso: List<ProducerPPAsso>)

    @Query("DELETE FROM producer_pp_asso_table")
    suspend fun deleteAll()
}
