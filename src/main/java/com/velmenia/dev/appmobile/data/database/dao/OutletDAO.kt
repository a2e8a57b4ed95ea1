/*
 * Stores outlets and streams them sorted by label, emitting again after each upsert.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.Outlet
import kotlinx.coroutines.flow.Flow

@Dao
interface OutletDAO {

    @Upsert
    suspend fun upsert(outlet: Outlet)

    @Query(
        "SELECT outlet.* " +
                "FROM outlet  " +
                "ORDER BY label "
    )
    /**
     * Returns a coroutine Flow, which is collected rather than observed like the LiveData queries
     * elsewhere.
     */
    fun getAllLive(): Flow<List<Outlet>>

}
