/*
 * Room access that inserts or updates interventions in bulk by primary key.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention

import androidx.room.Dao
import androidx.room.Upsert

@Dao
interface InterventionDAO {
    @Upsert
    suspend fun upsertMany(interventions: List<Intervention>)
}
