/*
 * Holds only a driver's first and last name for BSD creation.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd

data class BsdCreationDriverDto(
    val firstname: String,
    val lastname: String,
)
