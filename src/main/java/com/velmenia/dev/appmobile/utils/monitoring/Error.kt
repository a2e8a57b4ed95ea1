/*
 * Sends an error to two places, the shared Datadog logger and the global RUM monitor, using the
 * same message and attributes for both. A Throwable extension offers the same call directly on the
 * exception.
 */
package com.velmenia.dev.appmobile.utils.monitoring

import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumErrorSource

fun logError(
    throwable: Throwable,
    message: String? = null,
    source: RumErrorSource = RumErrorSource.SOURCE,
    attributes: Map<String, Any?> = emptyMap()) {
    // The message is picked in order: the explicit message, then the throwable's own message, then
    // the literal "No message". Both sinks therefore never receive a null message.
    val messageToLog = message ?: throwable.message ?: "No message"
    logger.e(message=messageToLog, throwable = throwable, attributes=attributes)
    GlobalRumMonitor.get().addError(message ?: throwable.message ?: "No message", source , throwable , attributes)
}

/**
 * The same, called on the throwable: tag is the message, context the attributes.
 */
@JvmName("logThrowableError")
fun Throwable.logError(
    tag: String? = null,
    source: RumErrorSource = RumErrorSource.SOURCE,
    context: Map<String, Any?> = emptyMap()
) = logError(this, tag, source, context)
