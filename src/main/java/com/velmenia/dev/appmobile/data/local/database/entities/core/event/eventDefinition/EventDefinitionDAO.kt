/*
 * Room DAO for event definitions, offering a bulk upsert, live Flow queries by id, by type and by
 * type plus category, and a full table delete.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import kotlinx.coroutines.flow.Flow

@Dao
interface EventDefinitionDAO {
    @Upsert
    suspend fun upsertMany(eventsDefinition: List<EventDefinition>)

    /**
     * The Flow emits null while no row has this id.
     */
    @Query("SELECT * FROM event_definition WHERE id = :id")
    fun getById(id: String): Flow<EventDefinition?>

    @Query("SELECT * FROM event_definition WHERE type = :type AND can_be_created = 1")
    fun getByTypeAndCanBeCreated(type: EventDefinitionType): Flow<List<EventDefinition>>

    /**
     * A null idCategory matches no rows, because SQL equality with NULL is never true, unlike the
     * IS comparison in the category query.
     */
    @Query("SELECT * FROM event_definition WHERE type = :type AND id_event_category = :idCategory  AND can_be_created = 1")
    fun getByTypeAndIdCategoryAndCanBeCreated(type: EventDefinitionType, idCategory: String?): Flow<List<EventDefinition>>

    @Query("SELECT * FROM event_definition")
    fun getAll(): Flow<List<EventDefinition>>

    @Query("DELETE FROM event_definition")
    suspend fun deleteAll()
}
