/*
 * Lets the host app supply the HTTP transport: the library builds a Request and gets the outcome
 * asynchronously through a ResponseCallback.
 */
package com.brilabex.lib.auth

interface AuthHttp {
    interface Request {
        val body: String
        val headers: Map<String, String>
        val url: String
        val contentType: String
    }

    interface ResponseCallback {
        fun onSuccess(statusCode: Int, responseData: String)
        fun onError(errorMessage: String)
    }

    fun sendRequest(request: Request, responseCallback: ResponseCallback)
}
