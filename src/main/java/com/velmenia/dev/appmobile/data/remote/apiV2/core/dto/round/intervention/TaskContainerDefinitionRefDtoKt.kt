/*
 * Copies a remote task-to-container-definition link field by field into the local entity, and
 * needs no parameters because the DTO already carries idTask.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRef

fun TaskContainerDefinitionRefDto.toTaskContainerDefinitionRef(

) = TaskContainerDefinitionRef(
    id = id,
    idTask = idTask,
    idContainerDefinition = idContainerDefinition,
    entityNumber = entityNumber
)
