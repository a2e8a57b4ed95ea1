/*
 * Sends each request with a bearer token from AuthRepository. On a 401 or 403 it closes that
 * response, fetches a new token synchronously and sends the request once more.
 */
package com.velmenia.dev.appmobile.core.interceptors

import com.velmenia.dev.appmobile.data.repositories.core.AuthRepository
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class AuthInterceptor @Inject constructor(private val authRepository: AuthRepository): Interceptor {
    /**
     * Counts consecutive auth failures across all requests through this singleton. Any other
     * response resets it, so after three retried failures the fourth 401 or 403 is returned
     * without a retry and the count resets.
     */
    private var currentAuthRetries = 0

    companion object {
        private const val MAX_AUTH_RETRIES = 3
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        processRequest(chain).let {
            if (it.code == HttpURLConnection.HTTP_UNAUTHORIZED || it.code == HttpURLConnection.HTTP_FORBIDDEN) {
                if (currentAuthRetries < MAX_AUTH_RETRIES) {
                    currentAuthRetries++
                    it.body?.close()
                    authRepository.getRemoteTokenSync()
                    // The retried response is returned as is; its code is neither checked nor
                    // counted.
                    return processRequest(chain)
                } else {
                    currentAuthRetries = 0
                }
            } else {
                currentAuthRetries = 0
            }
            it
        }

    private fun processRequest(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request()
                .newBuilder()
                .header("Authorization", "Bearer ${authRepository.authToken.value}")
                .build()
        )
}
