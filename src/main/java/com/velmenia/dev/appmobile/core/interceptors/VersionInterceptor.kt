/*
 * Adds a version header holding the build's version name to every outgoing request, replacing any
 * earlier header of that name, before passing the request down the chain.
 */
package com.velmenia.dev.appmobile.core.interceptors

import com.velmenia.dev.appmobile.BuildConfig
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which app version sends each request.
 */
class VersionInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request()
                .newBuilder()
                .header("version", BuildConfig.VERSION_NAME)
                .build()
        )
}
