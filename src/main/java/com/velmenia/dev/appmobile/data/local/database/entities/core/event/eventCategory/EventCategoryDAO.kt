/*
 * Room DAO for event categories, offering a bulk upsert, a live list of the categories used by
 * definitions of one type, and a full table wipe.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType

import kotlinx.coroutines.flow.Flow

@Dao
interface EventCategoryDAO {
    @Upsert
    suspend fun upsertMany(eventsCategories: List<EventCategory>)

    /**
     * The subquery keeps a category only when at least one definition of the given type points at
     * it, so a category with two matches still appears once.
     */
    @Query("""
        SELECT * FROM event_category
            WHERE (
                SELECT count(*) FROM event_definition where type = :type
                AND id_event_category is event_category.id
            ) > 0
            ORDER BY label DESC
    """)
    fun getByEventDefinitionType(type: EventDefinitionType): Flow<List<EventCategory>>

    @Query("DELETE FROM event_category")
    suspend fun deleteAll()
}
