/*
 * Declares a Retrofit GET for device login, sending id_device and version as query parameters.
 */
package com.velmenia.dev.appmobile.data.remote.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AuthApi {
    @GET("/auth/device/login")
    fun getAccessToken(@Query("id_device") idDevice: String, @Query("version") version: String): Call<String>
}
