/*
 * Device login: posts the device id and answers a Result that, on success, holds the access token.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.auth

import com.velmenia.dev.appmobile.data.remote.apiV2.auth.dto.LoginDto
import com.velmenia.dev.appmobile.data.remote.apiV2.auth.dto.LoginResponseDto
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApiV2 {
    @POST("/auth/device/login")
    suspend fun login(@Body login: LoginDto): Result<LoginResponseDto>
}
