/*
 * Room access to the client table: observe the stored client as a Flow, upsert it, or delete every
 * row.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.client

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface ClientDAO {
    @Query("SELECT * FROM client;")
    fun getClient(): Flow<Client?>

    @Upsert
    suspend fun upsert(client: Client)

    @Query("DELETE FROM client;")
    suspend fun deleteAll()
}
