/*
 * Stores the client record. getCurrentClient reads the table with no filter and emits again after
 * each upsert.
 */
package com.velmenia.dev.appmobile.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.database.entities.Client
import kotlinx.coroutines.flow.Flow

@Dao
interface ClientDAO {

    @Upsert
    suspend fun upsert(client: Client)

    @Query(
        "SELECT * " +
                "FROM client"
    )
    fun getCurrentClient(): Flow<Client>

}
