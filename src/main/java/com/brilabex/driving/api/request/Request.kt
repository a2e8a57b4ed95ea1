/*
 * Base class for driving-server calls, whose constructor sets up an Authenticator, a Gson with the
 * server's date pattern and a Retrofit DrbsApi. Subclasses only implement sendImpl to enqueue one
 * call. Callers set callback and then call send, which first authenticates or refreshes the token
 * when the Authenticator asks for it. The Retrofit callbacks turn a 401 into one re-authentication
 * and resend, guarded by canRetrySend. Every outcome ends in callOnResult, which posts to the main
 * looper when one exists.
 */
package com.brilabex.driving.api.request

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brilabex.driving.Authenticator
import com.brilabex.driving.Configuration
import com.brilabex.driving.LibSettings
import com.brilabex.driving.api.Callback
import com.brilabex.driving.api.DataWrapper
import com.brilabex.driving.api.DrbsApi
import com.brilabex.driving.api.DrbsCallAdapterFactory
import com.brilabex.driving.loggers.Logger
import com.brilabex.driving.user.UserManager
import com.brilabex.driving.utils.Utils
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class Request<T>(context: Context, internal val libSettings: LibSettings, configuration: Configuration?) {
    private val mainHandler: Handler?
    private val gson: Gson

    internal val drbsApi: DrbsApi
    /**
     * This is a one-shot flag: retrySend clears it, so a second 401 after re-authentication goes
     * to the caller instead of looping.
     */
    internal var canRetrySend = true
        private set
    internal var callback: Callback<T>? = null

    internal val authenticator: Authenticator

    init {
        authenticator = Authenticator(UserManager.getCurrentUser(), libSettings, configuration)

        var drivingServerUrl = DEFAULT_DRIVING_SERVER_URL
        gson = GsonBuilder().setDateFormat(DRBS_DATE_FORMATE).create()

        // use main application looper handler for posting final results on main thread
        val mainLooper = context.mainLooper
        // When mainHandler is null, callOnResult calls the callback on whichever thread delivered
        // the result.
        mainHandler = if (mainLooper != null) Handler(mainLooper) else null

        // A non-null drivingServerUrl from configuration replaces the default base URL, and a null
        // configuration keeps the default.
        configuration?.drivingServerUrl?.let { drivingServerUrl = it }
        val retrofit = Retrofit.Builder()
                .baseUrl(drivingServerUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(DrbsCallAdapterFactory.create(authenticator))
                .client(Utils.httpClient)
                .build()
        drbsApi = retrofit.create(DrbsApi::class.java)
    }

    /**
     * The resend goes through send, so the authenticate or refresh checks run again before
     * sendImpl. Nothing happens once the single retry is used.
     */
    private fun retrySend() {
        if (canRetrySend) {
            canRetrySend = false
            send()
        }
    }

    internal fun authenticateAndRetrySend() {
        Logger.logD("Authentication failed while sending request. Will authenticate first, then retry request.")
        // A token refresh is tried first, with a full authenticate as the fallback. Only the
        // authenticate error code reaches the callback; the refresh error code is ignored.
        authenticator.refreshToken { refreshSuccessful, _, _ ->
            if (refreshSuccessful) {
                retrySend()
            } else {
                authenticator.authenticate { authSuccessful, errorCode, _ ->
                    if (authSuccessful) {
                        retrySend()
                    } else {
                        callOnResult(false, errorCode, null)
                    }
                }
            }
        }
    }

    internal fun callOnResult(isSuccessful: Boolean, errorCode: Int, result: T?) {
        // post returns a Boolean, so the Elvis branch runs only when mainHandler is null. With no
        // callback set, the result is discarded.
        mainHandler?.post { callback?.onResult(isSuccessful, errorCode, result) } ?: callback?.onResult(isSuccessful, errorCode, result)
    }

    class DataWrapperCallback<T>(private val request: Request<T>) : retrofit2.Callback<DataWrapper<T>> {
        override fun onFailure(call: Call<DataWrapper<T>>, t: Throwable) {
            t.printStackTrace()
            // Network or conversion failures carry no HTTP status, so -1 is reported as the error
            // code.
            request.callOnResult(false, -1, null)
        }

        override fun onResponse(call: retrofit2.Call<DataWrapper<T>>, response: retrofit2.Response<DataWrapper<T>>) {
            // A 401 triggers re-authentication only while the retry is still available. After that
            // it falls through and is reported with code 401.
            if (response.code() == HTTP_RESPONSE_UNAUTHORIZED && request.canRetrySend) {
                request.authenticateAndRetrySend()
            } else {
                // Retrofit leaves body null for non-2xx responses, so failures pass a null result
                // together with the HTTP code.
                request.callOnResult(response.isSuccessful, response.code(), response.body()?.data)

                if (!response.isSuccessful) {
                    Logger.logW("Request failed. Error: " + response.code() + " Message: " + response.message())
                }
            }
        }
    }

    /**
     * This works like DataWrapperCallback, but the request's result type is Unit and the body only
     * carries an error message, so the result passed on is always null.
     */
    class TripPropertiesCallback(private val request: SetTripPropertiesRequest) : retrofit2.Callback<SetTripPropertiesRequest.Response> {

        override fun onFailure(call: Call<SetTripPropertiesRequest.Response>, t: Throwable) {
            t.printStackTrace()
            request.callOnResult(false, -1, null)
        }

        override fun onResponse(call: retrofit2.Call<SetTripPropertiesRequest.Response>, response: retrofit2.Response<SetTripPropertiesRequest.Response>) {
            if (response.code() == HTTP_RESPONSE_UNAUTHORIZED && request.canRetrySend) {
                request.authenticateAndRetrySend()
            } else {
                // let's display errorMessage if we got it
                if (!TextUtils.isEmpty(response.body()?.errorMessage)) {
                    Logger.logW("setTripValidity error: ${response.body()?.errorMessage}")
                }
                // Success here reflects the HTTP status only; the body's isSuccess flag is not
                // consulted.
                request.callOnResult(response.isSuccessful, response.code(), null)
            }
        }
    }

    /**
     * Call this before send: callOnResult uses safe calls on callback, so a request without one
     * still runs but reports to nobody.
     */
    fun callback(callback: Callback<T>): Request<T> {
        this.callback = callback
        return this
    }

    /**
     * One path is chosen: a full authenticate if required, else a token refresh if due, else a
     * direct send. A failed authenticate or refresh reports false with its error code, and
     * sendImpl is not called.
     */
    fun send() {
        if (authenticator.shouldAuthenticateAtRequest()) {
            authenticator.authenticate { isSuccessful, errorCode, _ ->
                if (isSuccessful) {
                    sendImpl()
                } else {
                    callOnResult(false, errorCode,null)
                }
            }
        } else if (authenticator.shouldRefreshToken()) {
            authenticator.refreshToken { isSuccessful, errorCode, _ ->
                if (isSuccessful) {
                    sendImpl()
                } else {
                    callOnResult(false, errorCode,null)
                }
            }
        } else {
            sendImpl()
        }
    }

    /**
     * Subclasses enqueue one DrbsApi call here, with a Retrofit callback that feeds back into this
     * request; that callback is what gives them the 401 retry and the result routing.
     */
    protected abstract fun sendImpl()

    companion object {

        const val HTTP_RESPONSE_BAD_REQUEST = 400
        const val HTTP_RESPONSE_UNAUTHORIZED = 401
        const val HTTP_RESPONSE_INVALID_LICENSE = 403

        private const val DEFAULT_DRIVING_SERVER_URL = "https://adas-device-gw.api.brilabex.com"
        // Z in this pattern is a numeric zone offset such as +0000, used whenever this Gson reads
        // or writes a Date.
        private const val DRBS_DATE_FORMATE = "yyyy-MM-dd'T'HH:mm:ssZ"
    }
}
