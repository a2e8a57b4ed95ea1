/*
 * Carries a driver's id, names and archived flag as plain data.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

data class DriverDto(
    val id: String,
    val firstname: String,
    val lastname: String,
    val isArchived: Boolean
)
