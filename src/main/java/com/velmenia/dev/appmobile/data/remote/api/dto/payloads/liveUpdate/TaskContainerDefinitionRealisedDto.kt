/*
 * Live-update payload for one realised task container definition; its entity count and weight may
 * be null.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

data class TaskContainerDefinitionRealisedDto(
    val id: String,
    val entityNumber: Int?,
    val weight: Float?,
    val idTaskRealised: String,
    val idTaskContainerDefinitionRef: String,
)
