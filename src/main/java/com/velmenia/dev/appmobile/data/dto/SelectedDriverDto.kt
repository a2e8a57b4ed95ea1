/*
 * Immutable holder pairing an id with first-name and name strings.
 */
package com.velmenia.dev.appmobile.data.dto

data class SelectedDriverDto(
    val id: String,
    val firstName: String,
    val name: String,
)
