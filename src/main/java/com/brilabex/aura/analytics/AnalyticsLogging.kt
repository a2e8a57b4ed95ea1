package com.brilabex.aura.analytics

import android.content.Context
import com.brilabex.aura.helpers.CrashlyticsHelper
import timber.log.Timber

/**
 * The analytics logger the navigation uses: writes every call to the log and forwards it to the
 * Flurry and Crashlytics loggers; crash logs also go to the Crashlytics log.
 */
class AnalyticsLogging(context: Context) : AnalyticsLogger(context) {
    private val loggers: List<AnalyticsLogger> = listOf(FlurryLogger(context), CrashlyticsHelper(context))

    override fun logEvent(event: String, params: Map<String, String>?, eventType: EventType) {
        Timber.tag(TAG).i("%s %s %s", eventType, event, params)
        if (eventType == EventType.CrashlyticsLog) CrashlyticsHelper.log(event)
        loggers.forEach { it.logEvent(event, params, eventType) }
    }

    override fun logException(throwable: Throwable) {
        Timber.tag(TAG).e(throwable)
        loggers.forEach { it.logException(throwable) }
    }

    override fun setCustomKey(key: String, value: String) {
        loggers.forEach { it.setCustomKey(key, value) }
    }

    override fun onStartSession() = loggers.forEach { it.onStartSession() }

    override fun onEndSession() = loggers.forEach { it.onEndSession() }

    private companion object {
        const val TAG = "AnalyticsLogging"
    }
}
