/*
 * Turns a broadcast about a notification into one analytics event. The event name comes from the
 * event-type extra, and the optional action and promo campaign id extras become event parameters.
 * Broadcasts without an event type are ignored.
 */
package com.brilabex.aura.notification.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brilabex.aura.analytics.AnalyticsLogger
import com.brilabex.aura.analytics.AnalyticsLogging

class NotificationLoggingReceiver : BroadcastReceiver() {

    companion object {
        const val EXTRA_ACTION = "notification.action"
        const val EXTRA_EVENT_TYPE = "notification.event_type"

        const val PARAM_ACTION = "action"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Without an event-type extra there is no event name, so nothing is logged.
        if (context != null && intent != null && intent.hasExtra(EXTRA_EVENT_TYPE)) {
            val params = HashMap<String, String>()
            if (intent.hasExtra(EXTRA_ACTION)) {
                // A present but null string extra is recorded as an empty string.
                params[PARAM_ACTION] = intent.getStringExtra(EXTRA_ACTION) ?: ""
            }
            // The campaign id extra is defined by the promo handler, so promo notifications can
            // tag their events.
            if (intent.hasExtra(PromoMessageHandler.EXTRA_CAMPAIGN_ID)) {
                params[PromoMessageHandler.PARAM_CAMPAIGN_ID] = intent.getStringExtra(PromoMessageHandler.EXTRA_CAMPAIGN_ID) ?: ""
            }

            val logging = AnalyticsLogging(context)
            logging.logEvent(intent.getStringExtra(EXTRA_EVENT_TYPE) ?: "", params, AnalyticsLogger.EventType.Event)
        }
    }
}
