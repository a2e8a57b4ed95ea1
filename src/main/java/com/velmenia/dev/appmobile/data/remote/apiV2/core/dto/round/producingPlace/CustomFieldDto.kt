/*
 * Custom field from the API: a label and an optional value list.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace

data class CustomFieldDto(
    val label: String,
    val values: List<String>?
)
