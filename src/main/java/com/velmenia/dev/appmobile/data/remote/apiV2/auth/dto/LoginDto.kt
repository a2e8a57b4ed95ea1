package com.velmenia.dev.appmobile.data.remote.apiV2.auth.dto

/**
 * Device login request: the device is identified by its id only.
 */
data class LoginDto(
    val idDevice: String,
)
