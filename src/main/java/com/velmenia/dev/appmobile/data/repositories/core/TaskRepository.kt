/*
 * Singleton wrapper over the task DAO: it reads an itinerary's tasks as a Flow of POJOs and
 * upserts tasks together with their container definition references.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskPojo
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention.TaskWithContainerDefinitionRefs
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class TaskRepository @Inject constructor(private val taskDAO: TaskDAO) {
    fun getManyByIdItinerary(id: String): Flow<List<TaskPojo>> {
        return taskDAO.getManyByIdItinerary(id)
    }

    /**
     * Takes the remote-package type carrying container definition refs and hands it to the DAO
     * unconverted.
     */
    suspend fun upsertMany(tasks: List<TaskWithContainerDefinitionRefs>) {
        taskDAO.upsertMany(tasks)
    }
}
