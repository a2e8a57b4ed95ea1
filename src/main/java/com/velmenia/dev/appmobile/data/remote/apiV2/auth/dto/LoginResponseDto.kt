package com.velmenia.dev.appmobile.data.remote.apiV2.auth.dto

/**
 * Token sent back to the CoreApiV2 calls by AuthInterceptor.
 */
data class LoginResponseDto(
    val accessToken: String,
)
