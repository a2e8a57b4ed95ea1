package com.velmenia.dev.appmobile.core.broadcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velmenia.dev.appmobile.utils.extensions.ACTION_USB_PERMISSION

/**
 * One-shot receiver for the answer to a USB permission request (see requestDevicePermission): it
 * unregisters itself, then reports that the request was answered, whatever the answer.
 */
class PermissionReceiver(private val onReceivePermission: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_USB_PERMISSION) return
        runCatching { context.unregisterReceiver(this) }
        onReceivePermission()
    }
}
