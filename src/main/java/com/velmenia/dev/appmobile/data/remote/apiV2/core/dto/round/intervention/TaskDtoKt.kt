/*
 * Converts a received task into a local Task entity paired with its mapped container definition
 * references, adding the intervention id.
 */
@file:JvmName("TaskDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.Task

fun TaskDto.toTaskWithContainerDefinitionRefs(idIntervention: String): TaskWithContainerDefinitionRefs {

    // Task's arguments are positional, so their order must match its constructor.
    return TaskWithContainerDefinitionRefs(
        Task(
            id,
            idIntervention,
            idStream,
            idTaskDefinition,
            description,
            reference
        ),
        taskContainerDefinitionRefs.map { it.toTaskContainerDefinitionRef() }
    )
}
