/*
 * Shows a promo push as a system notification. It reads the title, message, campaign id and action
 * URL from the message data, builds the notification with GuiUtils and posts it.
 */
package com.brilabex.aura.notification.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.brilabex.aura.utils.GuiUtils

class PromoMessageHandler (data : Map<String, String>, context: Context) : MessageHandler(data, context) {
    companion object {
        const val PUSH_TYPE = "Promo_notification"
        const val DEFAULT_ACTION_URL = "com.brilabex.aura://mysygic"
        const val EXTRA_CAMPAIGN_ID = "promo.campaign_id"

        const val PARAM_CAMPAIGN_ID = "Campaign id"

        const val ACTION_OPENED = "opened"
        const val ACTION_DISMISSED = "dismissed"
    }

    override fun handleReceived() {
        // A missing campaign id becomes an empty string.
        val campaignId = data["campaign_id"] ?: ""
        // With no action_url in the data, the default deep link is used.
        val actionUrl = if (data["action_url"] != null) data["action_url"] else DEFAULT_ACTION_URL
        // Without a notification manager the message is dropped silently.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        val notification: Notification = GuiUtils.getPromoNotification(context, data["title"], data["message"], campaignId, actionUrl)

        // The fixed id 2 makes each new promo replace any promo still showing.
        manager.notify(2, notification)
    }
}
