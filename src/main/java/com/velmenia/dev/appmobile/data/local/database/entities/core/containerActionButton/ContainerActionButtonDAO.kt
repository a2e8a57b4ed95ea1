/*
 * Room access to the action button table: a flow of all rows, highest order first, and a
 * replace-all built from deleteAll followed by upsertMany.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface ContainerActionButtonDAO {
    @Upsert
    suspend fun upsertMany(actionButtons: List<ContainerActionButton>)

    @Query("""
        SELECT * FROM actionbutton
            ORDER BY `order` DESC
    """)
    fun getAll(): Flow<List<ContainerActionButton>>

    /**
     * Both steps run in one transaction, so a failing upsert rolls back the delete; an empty list
     * leaves the table empty.
     */
    @Transaction
    suspend fun deleteAndUpsertAll(actionButtons: List<ContainerActionButton>){
        this.deleteAll()
        this.upsertMany(actionButtons)
    }

    @Query("DELETE FROM actionbutton")
    suspend fun deleteAll()

}
