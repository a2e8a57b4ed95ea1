/*
 * Lets Retrofit turn each Call into a DrbsCall that shares one Authenticator, while responseType
 * tells the converter which body type to decode.
 */
package com.brilabex.driving.api

import com.brilabex.driving.Authenticator
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class DrbsCallAdapter<R: Any>(private val responseType: Type, private val authenticator: Authenticator) : CallAdapter<R, Any> {
    override fun adapt(call: Call<R>): Any {
        return DrbsCall(call, authenticator)
    }

    override fun responseType(): Type {
        return responseType
    }
}
