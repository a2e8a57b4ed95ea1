/*
 * Calls the given callback for each device-attached broadcast it receives and ignores any other
 * action; the device carried by the intent is not passed on.
 */
package com.velmenia.dev.appmobile.core.broadcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbManager

/**
 * Reports each USB device attached while it is registered.
 */
class UsbReceiver(private val onDeviceAttached: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == UsbManager.ACTION_USB_DEVICE_ATTACHED) onDeviceAttached()
    }
}
