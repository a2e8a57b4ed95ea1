/*
 * Persists the title, text, channel and ID of a notification in default shared preferences so that
 * an equivalent notification can be rebuilt later. save writes all four values and restore reads
 * them back. restore only succeeds once save has stored a channel; without one it returns null. A
 * missing title, text or ID falls back to the defaults declared below.
 */
package com.brilabex.driving.notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager

object BackupNotification {
    private const val DEFAULT_NOTIFICATION_ID = 456

    private const val DEFAULT_NOTIFICATION_TITLE = "Driving"
    private const val DEFAULT_NOTIFICATION_TEXT = "Recording trips"

    private const val PREF_NOTIFICATION_CHANNEL = "Notification.Channel"
    private const val PREF_NOTIFICATION_ID = "Notification.ID"
    private const val PREF_NOTIFICATION_TITLE = "Notification.Title"
    private const val PREF_NOTIFICATION_TEXT = "Notification.Text"

    /**
     * Restoring backup [Notification] and notification ID from preferences if notification channel is present.
     *
     * @param context App context.
     * @return Pair of backup [Notification] and notification ID or null.
     */
    fun restore(context: Context): Pair<Notification, Int>? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // With no stored channel, save has never run, and a notification cannot be built without a
        // channel, so nothing is restored.
        val channelId = prefs.getString(PREF_NOTIFICATION_CHANNEL, null) ?: return null
        val title = prefs.getString(PREF_NOTIFICATION_TITLE, DEFAULT_NOTIFICATION_TITLE)
        val text = prefs.getString(PREF_NOTIFICATION_TEXT, DEFAULT_NOTIFICATION_TEXT)
        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(text)
            .build()
        val notificationId = prefs.getInt(PREF_NOTIFICATION_ID, DEFAULT_NOTIFICATION_ID)

        return Pair(notification, notificationId)
    }

    /**
     * Saves given [notification] title, text and channel, and [id].
     */
    fun save(context: Context, notification: Notification, id: Int) {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            // Putting a null title or text removes the key, so restore then falls back to the
            // default title or text.
            editor.putString(PREF_NOTIFICATION_TITLE, notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
            editor.putString(PREF_NOTIFICATION_TEXT, notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
            editor.putString(PREF_NOTIFICATION_CHANNEL, notification.channelId)
            editor.putInt(PREF_NOTIFICATION_ID, id)
            // apply writes asynchronously, so this returns before the values reach disk.
            editor.apply()
    }
}
