/*
 * Declares the map_comment operations: bulk upsert, a Flow of every row that re-emits when the
 * table changes, and removal of all rows.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface MapCommentDAO {
    /* UPSERT */
    @Upsert
    suspend fun upsertMany(mapComments: List<MapComment>)

    /* GETTERS */
    @Query("""
        SELECT * FROM map_comment
    """)
    fun getAll(): Flow<List<MapComment>>

    /* DELETE */
    @Query("DELETE FROM map_comment")
    suspend fun deleteAll()
}
