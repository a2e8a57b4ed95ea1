package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace

/**
 * Kind of producing place, offered as a search filter (by id, shown by label).
 */
data class ProducingPlaceDefinitionDto(
    val id: String,
    val label: String,
)
