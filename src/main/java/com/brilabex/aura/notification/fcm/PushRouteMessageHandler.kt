/*
 * Shows a push-route message as a notification, but only when the payload contains a url. Each
 * notification gets a new id from a counter kept in default shared preferences, so earlier route
 * notifications stay visible.
 */
package com.brilabex.aura.notification.fcm

import android.app.NotificationManager
import android.content.Context
import android.preference.PreferenceManager
import com.brilabex.aura.utils.GuiUtils

class PushRouteMessageHandler(data: Map<String, String>, context: Context) : MessageHandler(data, context) {
    companion object {
        const val PUSH_TYPE = "Push_route"
        const val ACTION_DISMISSED = "dismissed"
        const val ACTION_OPENED_FOREGROUND = "opened_foreground"
        const val ACTION_OPENED_BACKGROUND = "opened_background"
    }

    /**
     * In case there is at least a data url in the payload, a notification is created with this data url.
     */
    override fun handleReceived() {
        val dataUrl = data["url"]
        if (dataUrl != null) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
            val builder = GuiUtils.getPushRouteNotification(context, data["title"], dataUrl)
            // A null result from GuiUtils means nothing is shown and the counter is left
            // unchanged.
            builder?.also { notification ->
                val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                // With no stored value the default 15000 applies, so the first id is 15001, then
                // 15002.
                val newPushRouteNotificationId = preferences.getInt("pref.push_route_notif_id", 15_000) + 1
                manager.notify(newPushRouteNotificationId, notification)
                // apply writes asynchronously, so two messages handled back to back could read the
                // same stored id.
                preferences.edit().putInt("pref.push_route_notif_id", newPushRouteNotificationId).apply() // increase id for next potential notification
            }
        }
    }
}
