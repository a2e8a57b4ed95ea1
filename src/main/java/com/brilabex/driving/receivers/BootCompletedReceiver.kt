/*
 * Starts DrivingService as a foreground service and schedules the keep-alive alarm after the
 * device boots, but only when automatic trip detection is enabled in LibSettings.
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

/**
 * Receiver for boot completed broadcast, will start [DrivingService] when boot complete intent received.
 */
internal class BootCompletedReceiver : BroadcastReceiver() {

    companion object {
        private const val ACTION_QUICKBOOT_POWERON = "android.intent.action.QUICKBOOT_POWERON"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        val action = intent?.action
        // Both the standard boot action and the quick-boot action are accepted; any other action
        // is ignored.
        if (action != Intent.ACTION_BOOT_COMPLETED && action != ACTION_QUICKBOOT_POWERON) return
        if (LibSettings.get(context).automaticTripDetectionEnabled) {
            Logger.initIfNeeded(context)
            Logger.logD("Service starting after phone boot")
            val serviceIntent = Intent(context, DrivingService::class.java)
            serviceIntent.action = "Driving.PhoneBoot"

            // startForegroundService obliges the started service to call startForeground soon
            // afterwards, and ContextCompat routes it to startService on older releases.
            ContextCompat.startForegroundService(context, serviceIntent)
            KeepAliveAlarmManager.setUp(context)
        }
    }
}
