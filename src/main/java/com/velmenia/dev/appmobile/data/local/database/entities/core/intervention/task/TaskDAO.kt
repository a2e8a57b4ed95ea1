/*
 * Saves tasks with their container-definition refs and streams tasks per itinerary.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.TaskWithContainerDefinitionRefs
import kotlinx.coroutines.flow.Flow

@Dao
interface TaskDAO {
    /**
     * REPLACE deletes and reinserts a row whose primary key already exists, so it acts as an
     * upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertManyTasks(tasks: List<Task>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertManyContainerDefinitionRef(containerDefinitionRefs: List<TaskContainerDefinitionRef>)

    @Transaction
    suspend fun upsertMany(tasksWithContainerDefinitionRefs: List<TaskWithContainerDefinitionRefs>) {
        // Tasks are written before refs inside one transaction, so a failure rolls both back.
        upsertManyTasks(tasksWithContainerDefinitionRefs.map { it.task })
        var containerDefinitionRefs: MutableList<TaskContainerDefinitionRef> = mutableListOf()
        // Refs from every task are flattened into one list for a single batch insert.
        tasksWithContainerDefinitionRefs.forEach { containerDefinitionRefs.addAll(it.containerDefinitionRefs) }
        upsertManyContainerDefinitionRef(containerDefinitionRefs)
    }

    /**
     * The returned Flow emits again whenever the tables this query reads change.
     */
    @Transaction
    @Query("SELECT tas.* FROM task as tas JOIN itinerary_task AS it_tas ON tas.id = it_tas.taskId WHERE it_tas.itineraryId = :id")
    fun getManyByIdItinerary(id: String): Flow<List<TaskPojo>>
}
