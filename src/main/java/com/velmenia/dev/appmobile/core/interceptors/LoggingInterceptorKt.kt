/*
 * Writes a request's body into a buffer and returns it as UTF-8 text.
 */
@file:JvmName("LoggingInterceptorKt")

package com.velmenia.dev.appmobile.core.interceptors

import okhttp3.Request
import okio.Buffer

fun Request.getBody(): String {
    val buff = Buffer()
    val copy = this.newBuilder().build()
    copy.body?.writeTo(buff)
    return buff.readUtf8()
}
