/*
 * Requests an access token for this device from either the V2 or the V1 auth API, chosen by a
 * resources flag, and publishes each successful token through a StateFlow. Each path returns a
 * success-or-failure result, and a failure leaves the last published token unchanged.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.remote.api.AuthApi
import com.velmenia.dev.appmobile.data.remote.apiV2.auth.AuthApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.auth.dto.LoginDto
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import retrofit2.awaitResponse

@Singleton
class AuthRepository @Inject constructor(
    private val authApiV2: AuthApiV2,
    private val authApi: AuthApi,
    private val resources: Resources
) {
    private val _authToken = MutableStateFlow<String?>(null)
    val authToken: StateFlow<String?> = _authToken.asStateFlow()

    /**
     * Blocks the calling thread until the token request finishes, for callers that are not in a
     * coroutine.
     */
    fun getRemoteTokenSync() = runBlocking {
        getRemoteToken()
    }

    suspend fun getRemoteToken() =
        if (resources.apiV2Enabled) getRemoteTokenV2() else getRemoteTokenV1()

    private suspend fun getRemoteTokenV2() = authApiV2.login(LoginDto(resources.idDevice)).also {
        if (it.isSuccess) {
            _authToken.emit(it.getOrThrow().accessToken)
        }
    }

    private suspend fun getRemoteTokenV1() = runCatching {
        authApi.getAccessToken(
            resources.idDevice,
            "6.59.0.0"
        ).awaitResponse().let {
            // A failed status or a null body throws a UnicoError carrying the HTTP code, which
            // runCatching turns into a failed result, so emit is skipped.
            if (!it.isSuccessful || it.body() == null) throw UnicoError(
                it.code(),
                R.string.error_authenticating
            )
            it.body()!!
        }.also {
            _authToken.emit(it)
        }
    }
}
