// Stand-in for com.datadog.android.DatadogInterceptor of Datadog SDK v1 (dd-sdk-android 1.x, not served): the no-arg
// interceptor, passing each call to 3.13.1's com.datadog.android.okhttp.DatadogInterceptor (RUM resources; no
// first-party hosts, so no tracing headers are added).
package com.datadog.android

import okhttp3.Interceptor

class DatadogInterceptor : Interceptor by com.datadog.android.okhttp.DatadogInterceptor.Builder(emptyList<String>()).build()
