/*
 * Room access to the poi table: batch upserts, observed lists and counts per definition, and bulk
 * deletes.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface PoiDAO {
    /**
     * A poi whose id is already stored is updated in place rather than inserted again.
     */
    @Upsert
    suspend fun upsertMany(pois: List<Poi>)

    @Query("""
        SELECT * FROM poi
            WHERE id_poi_definition = :idPoiDefinition
            ORDER BY label DESC
    """)
    /**
     * Emits a new list on each poi table change, with labels in descending order.
     */
    fun getManyByIdPoiDefinition(idPoiDefinition: String): Flow<List<Poi>>

    @Query("""
        SELECT COUNT(*) FROM poi
            WHERE id_poi_definition = :idPoiDefinition
    """)
    /**
     * Emits 0 when no poi has that definition.
     */
    fun getCountByIdPoiDefinition(idPoiDefinition: String): Flow<Int>

    @Query("DELETE FROM poi")
    suspend fun deleteAll()

    @Query("""
        DELETE FROM poi
            WHERE id_poi_definition = :idPoiDefinition
    """)
    suspend fun deleteManyByIdPoiDefinition(idPoiDefinition: String)
}
