/*
 * Forwards geofence broadcasts to DrivingService when automatic trip detection is enabled, and
 * schedules the keep-alive alarm each time.
 */
package com.brilabex.driving.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.brilabex.driving.DrivingService
import com.brilabex.driving.LibSettings
import com.brilabex.driving.core.alarm.KeepAliveAlarmManager
import com.brilabex.driving.core.common.Logger

internal class GeofenceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        if (!LibSettings.get(context).automaticTripDetectionEnabled) return

        Logger.initIfNeeded(context)

        val service = Intent(context, DrivingService::class.java)
        service.action = "Driving.Geofence"
        // fillIn with flags 0 copies the fields the service intent lacks and merges in the
        // broadcast's extras, while the action already set here is kept.
        intent?.let { service.fillIn(it, 0) }

        ContextCompat.startForegroundService(context, service)
        KeepAliveAlarmManager.setUp(context)
    }

}
