/*
 * Supplies a DrbsCallAdapter for any interface method whose return type is DrbsCall, and passes
 * the shared Authenticator along.
 */
package com.brilabex.driving.api

import com.brilabex.driving.Authenticator
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class DrbsCallAdapterFactory private constructor(private val authenticator: Authenticator) : CallAdapter.Factory() {

    companion object {
        internal fun create(authenticator: Authenticator) = DrbsCallAdapterFactory(authenticator)
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A return type that is not parameterized throws ClassCastException here. The exception is
        // printed and null is returned, which tells Retrofit to try its other adapter factories.
        try {
            (returnType as ParameterizedType).let {
                if (it.rawType == DrbsCall::class.java) {
                    // For DrbsCall<DataWrapper<TripDetails>>, this is DataWrapper<TripDetails>.
                    val responseType = it.actualTypeArguments[0]
                    return DrbsCallAdapter<Any>(responseType, authenticator)
                }
            }
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        return null
    }
}
