/*
 * Creates the app's single Retrofit client for UnicoApi the first time it is used, combining an
 * OkHttp client with a Gson converter. The same AuthInterceptor instance is put into the HTTP
 * client and is also the target of requestAccessTokenAsync, so token requests and API calls share
 * one interceptor object. The base URL comes from the "appmobile.apiUrl" system property when it
 * is set, and otherwise from a string resource.
 */
package com.velmenia.dev.appmobile.clients

import com.datadog.android.DatadogInterceptor
import com.google.gson.GsonBuilder
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.endpoints.UnicoApi
import com.velmenia.dev.appmobile.interceptors.AuthInterceptor
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ApiRoutePart
import com.velmenia.dev.appmobile.typeAdapters.RoutePartAdapter
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    private const val READ_TIMEOUT: Long = 20
    private const val CONNECT_TIMEOUT: Long = 20
    /**
     * One instance is shared by every client that buildHttpClient creates and by
     * requestAccessTokenAsync, so any state it holds applies to all of them.
     */
    private val authInterceptor: AuthInterceptor = AuthInterceptor()

    /**
     * Built on first access only, so UninavApplication.context must be set before unicoApi is first
     * read.
     */
    val unicoApi: UnicoApi by lazy {
        Retrofit.Builder()
                .baseUrl(System.getProperty("appmobile.apiUrl") ?: UninavApplication.context.getString(R.string.API_URL))
                .client(buildHttpClient())
                .addConverterFactory(buildGsonConverter())
                .build()
                .create(UnicoApi::class.java)
    }

    fun requestAccessTokenAsync(listener: () -> Unit) {
        authInterceptor.requestAccessTokenAsync(listener)
    }

    fun buildHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .addInterceptor(DatadogInterceptor())
                .readTimeout(READ_TIMEOUT,TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(ConnectionPool(0,5, TimeUnit.MINUTES))
                .protocols(listOf(Protocol.HTTP_1_1))
                .build()
    }

    fun buildGsonConverter(): GsonConverterFactory {
        return GsonConverterFactory.create(
                GsonBuilder()
                    .registerTypeAdapter(ApiRoutePart::class.java, RoutePartAdapter())
                    .create()
        )
    }
}
