/*
 * Schedules and cancels an inexact repeating alarm that starts DrivingService as a foreground
 * service with a wake-up action about every thirty minutes. Both setUp and cancel build the
 * PendingIntent the same way, so cancel matches the alarm that setUp registered.
 */
package com.brilabex.driving.core.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.brilabex.driving.DrivingService
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.asImmutableFlag
import com.brilabex.driving.core.common.getAlarmManager

/**
 * This manager is responsible for periodically waking up the [DrivingService].
 */
internal object KeepAliveAlarmManager {

    private const val SERVICE_REQUEST_CODE = 677
    private const val ALARM_INTERVAL = 30 * 60 * 1000L // 30 minutes


    /**
     * The request code, target component and action must stay identical between setUp and cancel,
     * or AlarmManager.cancel will not find the registered alarm.
     */
    private fun getPendingIntent(context: Context): PendingIntent = PendingIntent.getForegroundService(
        context,
        SERVICE_REQUEST_CODE,
        Intent(context, DrivingService::class.java).apply {
            action = "Driving.WakeUp"
        },
        0.asImmutableFlag()
    )


    /**
     * Starts periodic waking up the service.
     */
    fun setUp(context: Context) {
        Logger.logD("Setting up AlarmManager for service.")

        // ELAPSED_REALTIME does not wake a sleeping device; the first firing is one interval from
        // now, e.g. at elapsedRealtime 1,000,000 ms it is due near 2,800,000 ms. If no
        // AlarmManager is returned, nothing is scheduled and no error is raised.
        context.getAlarmManager()?.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + ALARM_INTERVAL,
            ALARM_INTERVAL,
            getPendingIntent(context)
        )
    }

    /**
     * Cancels periodic waking up the service.
     */
    fun cancel(context: Context) {
        Logger.logD("Cancelling AlarmManager for service.")
        context.getAlarmManager()?.cancel(getPendingIntent(context))
    }
}
