package com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object (DAO) for managing point of interest definitions in the local database.
 */
@Dao
interface PoiDefinitionDAO {

    /**
     * Inserts or updates a list of point of interest definitions.
     *
     * @param poi The list of point of interest definitions to be inserted or updated.
     */
    @Upsert
    suspend fun upsertMany(poi: List<PoiDefinition>)

    /**
     * Retrieves all point of interest definitions from the database.
     *
     * @return A flow of all point of interest definitions, ordered by their label in descending order.
     */
    @Query(
        """
        SELECT * FROM poi_definition
            ORDER BY label DESC
    """
    )
    /**
     * Labels come in descending order. The flow emits again after any write to poi_definition, and
     * emits an empty list for an empty table.
     */
    fun getAll(): Flow<List<PoiDefinition>>

    /**
     * Retrieves a single point of interest definition by its ID.
     *
     * @param id The ID of the point of interest definition to be retrieved.
     * @return A flow of the point of interest definition, or null if not found.
     */
    @Query(
        """
        SELECT * FROM poi_definition
            WHERE id = :id
    """
    )
    /**
     * Emits null when no row has this id, and emits again on any write to the table, even one
     * touching other rows.
     */
    fun getById(id: String): Flow<PoiDefinition?>

    /**
     * Deletes all point of interest definitions from the database.
     */
    @Query("DELETE FROM poi_definition")
    suspend fun deleteAll()

}
