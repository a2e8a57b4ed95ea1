/*
 * Room access to the depot table: upsert by id, a flow of all depots sorted by label descending,
 * and a delete of every row.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.depot

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface DepotDAO {
    @Upsert
    suspend fun upsertMany(depots: List<Depot>)

    @Query("""
        SELECT * FROM depot
            ORDER BY label DESC
    """)
    fun getAll(): Flow<List<Depot>>

    @Query("DELETE FROM depot")
    suspend fun deleteAll()
}
