/*
 * Copies a remote task definition's id and label into the local TaskDefinition entity.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskDefinition

fun TaskDefinitionDto.toTaskDefinition(

) = TaskDefinition(
    id = id,
    label = label
)
