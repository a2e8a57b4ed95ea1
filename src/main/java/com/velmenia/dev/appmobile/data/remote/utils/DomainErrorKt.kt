/*
 * Turns a Retrofit HttpException into a DomainError by parsing its JSON error body with Gson. A
 * second variant returns the result only when its code matches the one asked for.
 */
@file:JvmName("DomainErrorKt")

package com.velmenia.dev.appmobile.data.remote.utils

import com.google.gson.Gson
import retrofit2.HttpException

private fun HttpException.asDomainError(): DomainError? {
    return try {
        // peek() leaves the error body unconsumed for other readers
        val errorBodyString = response()?.errorBody()?.source()?.peek()?.readUtf8()
        Gson().fromJson(errorBodyString, HttpExceptionBodyWrapper::class.java).context
    } catch (ignore: Throwable) {
        null
    }
}

fun Throwable.asDomainError(): DomainError? {
    return (this as? HttpException)?.asDomainError()
}

fun Throwable.asDomainError(errorCode: DomainErrorCode): DomainError? {
    return this.asDomainError().let {
        // A null parse result or a different code both give null.
        if (it?.errorCode == errorCode) it else null
    }
}
