/*
 * Chains three asynchronous calls: authenticate's access token feeds authorizeExternalUserData,
 * whose JWT feeds authorizeWithJwt. Each step either starts the next and returns, or calls
 * onError, so each chain reports to the caller exactly once. The callback and phase are fields
 * shared by all steps; a second authenticate call on the same instance before the first finishes
 * replaces both. Both clients are built lazily and share one Gson converter.
 */
package com.brilabex.driving.auth

import com.brilabex.driving.utils.Utils
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Authenticates the device, authorizes the external user and exchanges the resulting JWT for tokens.
 */
class Authentication(private val clientId: String, private val appId: String, private val userId: String, private val deviceId: String, private val drbsServerUrl: String) {

    private val gsonConverterFactory = GsonConverterFactory.create()


    private val authApi: AuthApi by lazy {
        Retrofit.Builder()
                .baseUrl(AuthApi.AUTH_SERVER)
                .addConverterFactory(gsonConverterFactory)
                .client(Utils.httpClient)
                .build()
                .create(AuthApi::class.java)
    }

    /**
     * Retrofit's baseUrl rejects a malformed drbsServerUrl, but only when this is first used in
     * the second step, not at construction.
     */
    private val drbsAuthApi: DrbsAuthApi by lazy  {
        Retrofit.Builder()
                .baseUrl(drbsServerUrl)
                .addConverterFactory(gsonConverterFactory)
                .client(Utils.httpClient)
                .build()
                .create(DrbsAuthApi::class.java)
    }

    /**
     * Set by authenticate and read by every later step. The ?. calls drop any result when no
     * callback is set.
     */
    private var callback: Callback<AuthenticationInfo>? = null
    /**
     * Written before each request is sent, so a failure reports the step that failed and a success
     * reports AuthWithJwt.
     */
    private var phase: Phase = Phase.None

    private fun authorizeExternalUserData(token: String) {
        phase = Phase.AuthExternalUser
        val request = ExternalUserRequest(ExternalUserRequestData(userId))

        drbsAuthApi.authorizeExternalUser("Bearer $token", request).enqueue(object: retrofit2.Callback<ExternalUserResponse> {

            override fun onFailure(call: Call<ExternalUserResponse>, t: Throwable) {
                t.printStackTrace()
                onError("error while 'authorizeExternalUserData': message=${t.message}", -2)
            }

            override fun onResponse(call: Call<ExternalUserResponse>, response: Response<ExternalUserResponse>) {
                if (response.isSuccessful) {
                    // A missing body or jwt on a 2xx falls through to onError with that 2xx code.
                    response.body()?.jwt?.let { jwt ->
                        authorizeWithJwt(jwt)
                        return
                    }
                }

                onError("error while 'authorizeExternalUserData': code=${response.code()}", response.code())
            }
        })
    }

    private fun authorizeWithJwt(jwt: String) {

        phase = Phase.AuthWithJwt
        // deviceCode and appId repeat the first step's values; only the grant type and the added
        // JWT differ.
        val request = JwtTokenAuthRequest(clientId, deviceCode = deviceId, token = jwt, appId = appId)
        authApi.authenticateWithJwt(request).enqueue(object: retrofit2.Callback<AuthResponse> {
            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                t.printStackTrace()
                onError("error while 'authorizeWithJwt': deviceId=${deviceId} message=${t.message}", -3)
            }

            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        val info = AuthenticationInfo(it.accessToken, it.refreshToken, it.expiration)
                        // phase is always AuthWithJwt here, because only this last step can report
                        // success.
                        callback?.onResult(Result(info, true, null, response.code(), phase))
                        return
                    }
                }

                onError("error while 'authorizeWithJwt': deviceId=${deviceId} code=${response.code()}", response.code())
            }

        })
    }

    /**
     * Tags a failure with the current phase. For example, a 401 from the external-user call
     * arrives as code 401 with phase AuthExternalUser.
     */
    private fun onError(errorMessage: String, errorCode: Int) {
        callback?.onResult(Result(null, false, errorMessage, errorCode, phase))
    }

    fun authenticate(callback: Callback<AuthenticationInfo>) {
        phase = Phase.AuthDevice

        this.callback = callback
        val request = AuthRequest(clientId, deviceCode = deviceId, appId = appId)

        authApi.authenticate(request).enqueue(object: retrofit2.Callback<AuthResponse> {
            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                t.printStackTrace()
                onError("error while 'authenticate': deviceId=${deviceId} message=${t.message}", -1)
            }

            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
                if (response.isSuccessful) {
                    // Only the access token is used; the refresh token from this first grant is
                    // discarded.
                    response.body()?.accessToken?.let { accessToken ->
                        authorizeExternalUserData(accessToken)
                        return
                    }
                }

                onError("error while 'authenticate': deviceId=${deviceId} code=${response.code()}", response.code())
            }
        })
    }

    enum class Phase {
        None, AuthDevice, AuthExternalUser, AuthWithJwt
    }


    companion object {
        const val TAG = "Authentication"
    }
}
