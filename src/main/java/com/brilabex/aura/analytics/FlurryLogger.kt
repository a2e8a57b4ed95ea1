/*
 * Implements every AnalyticsLogger hook as an empty method, so session, event, exception and
 * custom-key calls made through this logger have no effect.
 */
package com.brilabex.aura.analytics

import android.content.Context

class FlurryLogger(context: Context): AnalyticsLogger(context) {
    override fun onStartSession() {
    }

    override fun logEvent(event: String, params: Map<String, String>?, eventType: EventType) {
    }

    override fun logException(throwable: Throwable) {
    }

    override fun setCustomKey(key: String, value: String) {
    }

    override fun onEndSession() {
    }
}
