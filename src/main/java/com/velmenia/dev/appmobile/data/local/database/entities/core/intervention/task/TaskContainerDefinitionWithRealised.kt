package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition

/**
 * Room fills both relations by matching columns: the ref's id_container_definition to
 * ContainerDefinition.id, and the ref's id to idTaskContainerDefinitionRef.
 */
data class TaskContainerDefinitionWithRealised(
    @Embedded
    val taskContainerDefinitionRef: TaskContainerDefinitionRef,
    @Relation(
        parentColumn = "id_container_definition",
        entityColumn = "id"
    )
    val containerDefinition: ContainerDefinition,
    @Relation(
        parentColumn = "id",
        entityColumn = "idTaskContainerDefinitionRef"
    )
    val taskContainerDefinitionRealised: TaskContainerDefinitionRealised
)
