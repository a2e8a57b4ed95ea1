/*
 * Starts LocationService as a foreground service whenever any broadcast arrives; nothing happens
 * when the context is null.
 */
package com.velmenia.dev.appmobile.core.broadcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velmenia.dev.appmobile.core.services.LocationService

class LocationAlarmReceiver : BroadcastReceiver() {

    /**
     * Start location service
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let { applicationContext ->
            applicationContext.startForegroundService(Intent(applicationContext, LocationService::class.java))
        }
    }
}
