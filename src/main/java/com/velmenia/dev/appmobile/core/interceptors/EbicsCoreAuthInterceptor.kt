/*
 * Sends each request to the EBICS core API configured for the current client and adds that
 * configuration's bearer token. The client is collected eagerly into a StateFlow on the
 * application scope, so intercept reads the latest value without suspending. With no client or no
 * configuration it throws instead of proceeding.
 */
package com.velmenia.dev.appmobile.core.interceptors

import com.velmenia.dev.appmobile.data.local.database.entities.core.client.Client
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class EbicsCoreAuthInterceptor @Inject constructor(
    private val clientRepository: ClientRepository,
    private val applicationScope: CoroutineScope
) : Interceptor {
    /**
     * Holds null until the repository first emits, so requests made before then reach the throw
     * below.
     */
    val client: StateFlow<Client?> = clientRepository.getCurrent().stateIn(
        applicationScope, SharingStarted.Eagerly, null
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        client.value?.ebicsCoreApiConfig?.let {
            val baseUrl = it.baseUrl.toHttpUrl()
            // Keeps the request's query and path, takes the scheme, host and port from the base
            // URL, and prefixes its path. Base path /api/ with request path /v1/x gives /api/v1/x,
            // and base path / gives /v1/x.
            val url = request.url.newBuilder()
                .scheme(baseUrl.scheme)
                .host(baseUrl.host)
                .port(baseUrl.port)
                .encodedPath(baseUrl.encodedPath.removeSuffix("/") + request.url.encodedPath)
                .build()

            return chain.proceed(
                request.newBuilder()
                    .url(url)
                    .header("Authorization", "Bearer ${it.token}")
                    .build()
            )
        }
       // Reached only when there is no current client or it has no EBICS core configuration.
       throw Error("Invalid ebics core api configuration ${client.value?.ebicsCoreApiConfig}")
    }
}
