/*
 * Adds a bearer token to every outgoing OkHttp request and, when the server answers 403, fetches a
 * new token synchronously and sends the request again. Network exceptions are not thrown to
 * callers; they come back as a synthetic response with code 999. The token lives in the companion,
 * so every instance shares it, and requestAccessTokenAsync can fill it in the background, retrying
 * while the device is offline. The retry counter survives across calls to intercept and resets
 * after a non-403 response or once it reaches the limit.
 */
package com.velmenia.dev.appmobile.interceptors

import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import com.datadog.android.rum.GlobalRum
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.clients.RetrofitClient
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import retrofit2.Call
import retrofit2.Callback

class AuthInterceptor : Interceptor {

    /**
     * Counts consecutive 403 interceptions across requests, not within one request; for example,
     * after three refreshes in a row the fourth 403 is returned as is and the count drops back to
     * 0.
     */
    var currentAuthRetries = 0

    companion object {
        private const val MAX_AUTH_RETIES = 3
        private const val AUTHORIZATION = "Authorization"
        private const val BEARER = "Bearer "

        /**
         * Read by processRequest on every request and shared by all instances; only code in this
         * module can replace it.
         */
        var accessToken: String? = null
            internal set(value) {
                GlobalRum.addAttribute("token", accessToken)
                field = value
            }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = processRequest(chain)
        if (response.code == 403) {
            if (currentAuthRetries >= MAX_AUTH_RETIES) {
                currentAuthRetries = 0
                return response
            } else {
                currentAuthRetries++
                response.body?.close()
                // Blocking fetch on the OkHttp thread; a null body leaves the token null, and the
                // header then reads "Bearer null".
                Companion.accessToken = getAccessTokenCall().execute().body()
                // The replayed response is returned even if it is another 403, and the counter is
                // not reset here.
                return processRequest(chain)
            }
        } else {
            currentAuthRetries = 0
        }

        return response
    }

    private fun processRequest(chain: Interceptor.Chain): Response {

        // header() replaces any Authorization value already on the request.
        val newFormattedRequest = chain.request().newBuilder()
            .header(AUTHORIZATION, BEARER.plus(Companion.accessToken))
            .build()

        // Every exception, not only I/O ones, becomes a response, so intercept never throws from
        // proceed.
        return try {
            chain.proceed(newFormattedRequest)
        } catch (e: Exception) {
            Log.d("intercept", e.toString())
            e.printStackTrace()

            // Order matters: the three specific types are IOException subclasses and must be
            // matched before the IOException branch.
            val message = when (e) {
                is SocketTimeoutException -> "Timeout - Please check your internet connection"
                is UnknownHostException -> "Unable to make a connection. Please check your internet"
                is ConnectionShutdownException -> "Connection shutdown. Please check your internet"
                is IOException -> "Server is unreachable, please try again later."
                is IllegalStateException -> e.message.toString()
                else -> e.message.toString()
            }
            // Body is the exception text inside braces; callers read code 999 and the message to
            // tell this apart from real server replies.
            Response.Builder()
                .request(newFormattedRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(999)
                .message(message)
                .body(ResponseBody.create(null, "{$e}"))
                .build()
        }
    }

    /**
     * On 200 stores the token and calls listener; on 401 shows the licence toast; any other code
     * does nothing, and listener is not called.
     */
    fun requestAccessTokenAsync(listener: () -> Unit) {
        getAccessTokenCall().enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: retrofit2.Response<String>) {
                when (response.code()) {
                    200 -> {
                        Companion.accessToken = response.body()
                        listener()
                    }
                    401 -> {
                        Toast.makeText(
                            UninavApplication.context,
                            R.string.licence_error,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            // Non-I/O failures are dropped; clone is needed because a Retrofit call can be
            // executed only once.
            override fun onFailure(call: Call<String>, throwable: Throwable) {
                if (throwable is IOException) {
                    // Retried one second later, until the device is back online.
                    Handler(Looper.getMainLooper()).postDelayed({ call.clone().enqueue(this) }, 1000)
                }
            }
        })
    }

    /**
     * Builds a new call each time, sending the device's ANDROID_ID and a fixed version string.
     */
    private fun getAccessTokenCall(): Call<String> {
        return RetrofitClient.unicoApi.getAccessToken(
            Settings.Secure.getString(
                UninavApplication.context.contentResolver,
                Settings.Secure.ANDROID_ID
            ),
            "6.2.0.0"
        )
    }
}
