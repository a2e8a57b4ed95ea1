/*
 * Declares Room access to task_definition: upsert of a list of TaskDefinition rows, and deletion
 * of every row.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface TaskDefinitionDAO {
    @Upsert()
    suspend fun upsertMany(taskDefinitions: List<TaskDefinition>)

    @Query("DELETE FROM task_definition")
    suspend fun deleteAll()
}
