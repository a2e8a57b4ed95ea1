/*
 * Remote link between a task and a container definition, carrying entityNumber.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention

data class TaskContainerDefinitionRefDto(
    val id : String,
    val idTask : String,
    val idContainerDefinition : String,
    val entityNumber : Int
)
