/*
 * Room DAO for container definitions: upserts and deletes suspend, getAll and getById return Flows
 * that emit again when container_definition changes, and the task reference lookup returns its
 * list directly.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRef
import kotlinx.coroutines.flow.Flow

@Dao
interface ContainerDefinitionDAO {
    @Upsert
    suspend fun upsertMany(containerDefinition: List<ContainerDefinition>)

    @Query("SELECT * FROM container_definition")
    fun getAll(): Flow<List<ContainerDefinition>>

    @Query("SELECT * FROM container_definition WHERE id = :idContainerDefinition")
    fun getById(idContainerDefinition: String): Flow<ContainerDefinition?>

    @Query("""
        SELECT * FROM task_container_definition_ref
            WHERE id_task IN (:idTasks)
    """)
    /**
     * Neither suspend nor a Flow, so it blocks the calling thread; it reads
     * task_container_definition_ref, not this DAO's own table.
     */
    fun getTaskContainerDefinitionRefs(
        idTasks: List<String>
    ): List<TaskContainerDefinitionRef>

    @Query("DELETE FROM container_definition")
    suspend fun deleteAll()
}
