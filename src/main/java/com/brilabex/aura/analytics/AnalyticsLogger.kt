/*
 * Declares the contract an analytics backend implements: events tagged with an EventType,
 * exception reporting, custom keys and session start and end hooks, with the constructor's Context
 * exposed to subclasses.
 */
package com.brilabex.aura.analytics

import android.content.Context

abstract class AnalyticsLogger(val context: Context) {

    enum class EventType {
        Event,
        TimedStart,
        TimedEnd,
        UserId,
        UserDetails,
        SessionStart,
        SessionEnd,
        CrashlyticsLog,
        Unknown
    }

    abstract fun logEvent(event: String, params: Map<String, String>?, eventType: EventType)

    abstract fun logException(throwable: Throwable)

    abstract fun setCustomKey(key: String, value: String)

    abstract fun onStartSession()

    abstract fun onEndSession()
}
