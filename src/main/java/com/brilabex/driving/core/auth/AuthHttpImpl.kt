/*
 * Bridges the auth library's HTTP interface to OkHttp: the library's request becomes a POST on the
 * shared client, and its outcome comes back through the callback on an OkHttp worker thread
 * instead of the caller's.
 */
package com.brilabex.driving.core.auth

import com.brilabex.driving.core.common.Utils
import com.brilabex.lib.auth.AuthHttp
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * [AuthHttp] over the library's OkHttp client: each request is posted asynchronously and its status
 * and body text are handed to the callback.
 */
internal class AuthHttpImpl : AuthHttp {
    override fun sendRequest(request: AuthHttp.Request, responseCallback: AuthHttp.ResponseCallback) {
        // The body text is encoded with the request's own content type; a malformed type makes
        // toMediaType throw before anything is sent.
        val builder = Request.Builder().url(request.url).post(request.body.toRequestBody(request.contentType.toMediaType()))
        // header() replaces earlier values, so a repeated name keeps its last value.
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        Utils.httpClient.newCall(builder.build()).enqueue(object : Callback {
            // Only transport failures land here, with the exception text when it has no message.
            override fun onFailure(call: Call, e: IOException) = responseCallback.onError(e.message ?: e.toString())

            // Every status, including 4xx and 5xx, goes to onSuccess; use closes the response
            // afterwards, and a missing body becomes an empty string.
            override fun onResponse(call: Call, response: Response) = response.use {
                responseCallback.onSuccess(it.code, it.body?.string().orEmpty())
            }
        })
    }
}
