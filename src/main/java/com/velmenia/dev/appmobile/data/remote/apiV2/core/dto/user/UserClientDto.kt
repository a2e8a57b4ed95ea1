package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user

/**
 * The client (company) the user belongs to.
 */
data class UserClientDto(
    val name: String,
)
