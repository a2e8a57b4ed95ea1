package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition

/**
 * Room fills both relations by matching columns: the ref's containerDefinitionId to
 * ContainerDefinition.id, and the ref's id to taskContainerDefinitionRefId.
 */
data class TaskContainerDefinitionWithRealised(
    @Embedded
    val taskContainerDefinitionRef: TaskContainerDefinitionRef,
    @Relation(
        parentColumn = "containerDefinitionId",
        entityColumn = "id"
    )
    val containerDefinition: ContainerDefinition,
    @Relation(
        parentColumn = "id",
        entityColumn = "taskContainerDefinitionRefId"
    )
    val taskContainerDefinitionRealised: TaskContainerDefinitionRealised
)
