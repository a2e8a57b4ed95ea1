/*
 * Builds the single shared Datadog logger that Error.kt and Job.kt use. It also writes to Logcat,
 * sends every log remotely and adds RUM and trace context to each log.
 */
package com.velmenia.dev.appmobile.utils.monitoring

import com.datadog.android.log.Logger

val logger = Logger.Builder()
    .setService("uninav")
    .setBundleWithRumEnabled(true)
    .setNetworkInfoEnabled(true)
    .setLogcatLogsEnabled(true)
    .setRemoteSampleRate(100f)
    .setBundleWithTraceEnabled(true)
    .build()
