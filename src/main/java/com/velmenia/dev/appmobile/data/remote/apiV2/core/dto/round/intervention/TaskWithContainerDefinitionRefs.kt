/*
 * Pairs a local Task entity with its container definition references so both can be handled
 * together after conversion from the API.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.Task
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRef

data class TaskWithContainerDefinitionRefs(
    val task: Task,
    val containerDefinitionRefs: List<TaskContainerDefinitionRef>

)
