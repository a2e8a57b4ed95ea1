package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface ItineraryDAO {
    @Query("SELECT * FROM itinerary WHERE id = :id LIMIT 1")
    fun getById(id: String): Flow<Itinerary?>

    @Upsert
    suspend fun upsert(itinerary: Itinerary)

    /**
     * Itineraries already stored are kept as they are (their loaded flag is not reset).
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMany(itineraries: List<Itinerary>)

    @Query("DELETE FROM itinerary")
    suspend fun deleteAll()
}
