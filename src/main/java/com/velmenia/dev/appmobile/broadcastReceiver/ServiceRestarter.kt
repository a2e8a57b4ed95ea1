/*
 * Starts LocationTrackerService as a foreground service on any broadcast it receives; the intent's
 * contents are ignored, and nothing happens when the context is null.
 */
package com.velmenia.dev.appmobile.broadcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.velmenia.dev.appmobile.services.LocationTrackerService

class ServiceRestarter : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.startForegroundService(Intent(context, LocationTrackerService::class.java))
    }
}
