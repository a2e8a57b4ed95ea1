/*
 * Immutable holder of an id plus firstname and lastname strings.
 */
package com.velmenia.dev.appmobile.data.dto.input

data class DriverDto(
    val id: String,
    val firstname: String,
    val lastname: String,
)
