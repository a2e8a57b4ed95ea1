/*
 * Holds one task received from the remote API, with its container definition references and report
 * units.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention

data class TaskDto(
    val id: String,
    val idStream: String?,
    val idTaskDefinition: String,
    val taskContainerDefinitionRefs: List<TaskContainerDefinitionRefDto>,
    val description: String?,
    val reference: String?,
    val reportUnits: List<ReportUnitDto>
)
