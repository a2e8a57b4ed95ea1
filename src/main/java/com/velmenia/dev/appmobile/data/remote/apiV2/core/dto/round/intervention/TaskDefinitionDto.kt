/*
 * Task definition listed by getTaskDefinitions: an id and its label.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention

data class TaskDefinitionDto(
    val id: String,
    val label: String,
)
