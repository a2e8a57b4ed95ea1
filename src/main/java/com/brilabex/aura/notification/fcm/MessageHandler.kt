package com.brilabex.aura.notification.fcm

import android.content.Context

/**
 * Handles one received push message of a given type, from its data payload.
 */
abstract class MessageHandler(val data: Map<String, String>, val context: Context) {
    abstract fun handleReceived()
}
