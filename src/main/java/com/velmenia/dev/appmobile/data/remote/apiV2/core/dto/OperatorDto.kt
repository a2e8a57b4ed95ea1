/*
 * Carries an operator's id, first and last name, and archived flag.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

data class OperatorDto(
    val id: String,
    val firstname: String,
    val lastname: String,
    val isArchived: Boolean,
)
