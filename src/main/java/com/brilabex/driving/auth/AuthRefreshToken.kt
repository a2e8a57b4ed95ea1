/*
 * Trades a refresh token for a new token set in one asynchronous call. Every outcome is reported
 * through the caller's Callback, not returned or thrown.
 */
package com.brilabex.driving.auth

import com.brilabex.driving.utils.Utils
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class AuthRefreshToken {

    private val gsonConverterFactory = GsonConverterFactory.create()
    private val authApi: AuthApi = Retrofit.Builder()
            .baseUrl(AuthApi.AUTH_SERVER)
            .addConverterFactory(gsonConverterFactory)
            .client(Utils.httpClient)
            .build()
            .create(AuthApi::class.java)

    /**
     * Keeps no state between calls. Each Result carries a null phase because this flow has only
     * one step.
     */
    fun refreshToken(refreshToken: String, clientId: String, callback: Callback<AuthenticationInfo>) {

        val request = RefreshTokenAuthRequest(clientId, refreshToken = refreshToken)
        authApi.refreshToken(request).enqueue(object: retrofit2.Callback<AuthResponse> {

            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                // -4 marks a transport failure with no HTTP reply, apart from the codes -1 to -3
                // that Authentication uses.
                callback.onResult(Result(null, false, "error while 'refreshToken': message=${t.message}", -4, null))
            }

            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
                // A 2xx with an empty body falls through to the error report below, which then
                // holds a 2xx code with success false.
                if (response.isSuccessful) {
                    response.body()?.let {
                        val info = AuthenticationInfo(it.accessToken, it.refreshToken, it.expiration)
                        callback.onResult(Result(info, true, null, response.code(), null))
                        return
                    }
                }

                callback.onResult(Result(null, false, "error while 'refreshToken': code=${response.code()}", response.code(), null))
            }

        })
    }
}
