/*
 * Logs each call through the shared logger with request and response details, duration and the
 * tags given at construction. Failed calls are reported through logError and the exception is
 * rethrown. The request body is read before sending so both paths can log it. The response body is
 * peeked so the caller can still read it. Bodies that parse as JSON are logged as JSON elements
 * and others as raw strings.
 */
package com.velmenia.dev.appmobile.core.interceptors

import android.util.Log
import com.datadog.android.log.Logger
import com.datadog.android.rum.RumErrorSource
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.velmenia.dev.appmobile.utils.monitoring.logger
import com.velmenia.dev.appmobile.utils.monitoring.logError
import com.velmenia.dev.appmobile.utils.now
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LoggingInterceptor(private val tags: Map<String, Any?>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.getBody()
        // Taken before proceed, so durationMs covers the rest of the chain and the network round
        // trip.
        val sendAt = now()

        try {
            val response = chain.proceed(request)

            val receiveAt = now()
            // peekBody copies without consuming the body, and Long.MAX_VALUE buffers the whole
            // body in memory.
            val formatBody = response.peekBody(Long.MAX_VALUE).string()
            // The level follows the status class: 204 gives INFO, 404 gives WARN, 503 gives ERROR,
            // and 1xx or 3xx gives DEBUG.
            val logLevel = when (response.code) {
                in 200..299 -> Log.INFO
                in 400..499 -> Log.WARN
                in 500..599 -> Log.ERROR
                else -> Log.DEBUG
            }

            logger.log(
                logLevel,
                "${request.method} ${request.url.toUrl()}",
                attributes = mapOf(
                    "request" to formatRequest(request, body, sendAt),
                    "response" to mapOf(
                        "code" to response.code,
                        "headers" to response.headers.toMap(),
                        "body" to runCatching { Gson().fromJson(formatBody, JsonElement::class.java) }.getOrElse { formatBody },
                        "receiveAtMs" to receiveAt
                    ),
                    "durationMs" to receiveAt - sendAt,
                    "tags" to tags
                )
            )
            return response
        } catch (t: Exception) {
            val responseAt = now()
            logError(
                t,
                t.message,
                RumErrorSource.NETWORK,
                mapOf(
                    "request" to formatRequest(request, body, sendAt),
                    "responseTimeMs" to responseAt - sendAt,
                    "tags" to tags
                )
            )
            // Ensure that the caller still receives the original exception.
            throw t
        }
    }

    private fun formatRequest(
        request: Request,
        body: String,
        sendAt: Long
    ): Map<String, Any?> {
        // A body that fails to parse, such as plain text, falls back to the raw string through
        // runCatching.
        return mapOf(
            "body" to runCatching { Gson().fromJson(body, JsonElement::class.java) }.getOrElse { body },
            // Bearer tokens are not sent to the log
            "headers" to request.headers.toMap().mapValues { (name, value) ->
                if (name.equals("Authorization", ignoreCase = true)) "***" else value
            },
            "method" to request.method,
            "url" to request.url,
            "sendAtMs" to sendAt
        )
    }
}
