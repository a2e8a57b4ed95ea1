/*
 * Copies a local realised task container definition record into its live-update payload field by
 * field, with no conversion.
 */
@file:JvmName("TaskContainerDefinitionRealisedDtoKt")

package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRealised

fun TaskContainerDefinitionRealised.toTaskContainerDefinitionRealisedDto(): TaskContainerDefinitionRealisedDto {
    // Nulls in entityNumber and weight pass through unchanged, and both id references are copied
    // as they are.
    return TaskContainerDefinitionRealisedDto(
        id = this.id,
        entityNumber = this.entityNumber,
        weight = this.weight,
        idTaskRealised = this.idTaskRealised,
        idTaskContainerDefinitionRef = this.idTaskContainerDefinitionRef
    )
}
