/*
 * Tracks battery level, charger state and power saver mode, and decides from the current
 * Configuration whether trip detection may run. The constructor reads initial values from the
 * sticky battery broadcast and from PowerManager. register then subscribes two broadcast receivers
 * and a configuration observer, and each of these updates its state and calls
 * checkBatteryCondition. That method notifies the single listener only when the allowed flag
 * flips. unregister tears everything down and drops the listener. register and unregister are
 * synchronized and guarded by an atomic flag, so repeated calls are ignored.
 */
package com.brilabex.driving.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import com.brilabex.driving.Configuration
import com.brilabex.driving.ObservableConfiguration
import java.util.Observable
import java.util.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Receiver for monitoring battery status.
 * Listens for battery level and charger state changes to determine trip detection state.
 */
internal class BatteryReceiver(val context: Context) {

    /**
     * Listener to be notified about battery condition changes.
     */
    fun interface BatteryConditionListener {
        fun onBatteryConditionChanged(isTripDetectionAllowed: Boolean)
    }

    private val registered = AtomicBoolean(false)
    private var batteryConditionListener: BatteryConditionListener? = null
    /**
     * Battery level as a fraction, level divided by scale; defaults to 1 when no battery intent is
     * available.
     */
    private var batteryPercentage = 1f
    private var isChargerConnected = false
    /**
     * Last value reported to the listener; it starts false, so the first evaluation that allows
     * detection triggers a callback.
     */
    private var isTripDetectionAllowed = false
    private var powerSaverMode = false
    private var configuration: Configuration = Configuration.getOrCreate(context)

    private val configObserver = Observer { _: Observable?, configuration: Any? ->
        this.configuration = configuration as Configuration
        checkBatteryCondition()
    }

    private val powerSaverModeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            powerSaverMode = getPowerSaverMode()
            checkBatteryCondition()
        }
    }

    private val batteryStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            batteryPercentage = getBatteryPercentageFromIntent(intent)
            isChargerConnected = getChargerStatusFromIntent(intent)
            checkBatteryCondition()
        }
    }

    init {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        powerSaverMode = powerManager?.isPowerSaveMode ?: false
        // Passing a null receiver returns the current sticky battery intent without registering
        // anything.
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        batteryPercentage = getBatteryPercentageFromIntent(intent)
        isChargerConnected = getChargerStatusFromIntent(intent)
    }

    private fun checkBatteryCondition() {
        val canDetectTrip = isTripDetectionAllowed()
        if (canDetectTrip != isTripDetectionAllowed) {
            isTripDetectionAllowed = canDetectTrip
            batteryConditionListener?.onBatteryConditionChanged(isTripDetectionAllowed)
        }
    }

    private fun getBatteryPercentageFromIntent(intent: Intent?): Float {
        if (intent == null) return 1f
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // For example, level 45 on scale 100 gives 0.45.
        return level.toFloat() / scale
    }

    private fun getChargerStatusFromIntent(intent: Intent?): Boolean {
        if (intent == null) return false
        val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        return plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB
                || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
    }

    private fun getPowerSaverMode(): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return powerManager?.isPowerSaveMode ?: false
    }

    fun isTripDetectionAllowed(): Boolean {
        // && binds tighter than ||, so a connected charger allows detection outright. Otherwise
        // the level must reach the threshold, and when the low-power setting is on, power saver
        // must be off. For example, 0.3 against a threshold of 0.2 with power saver on is allowed
        // only if that setting is off.
        return isChargerConnected || batteryPercentage >= configuration.disableTripDetectionIfBatteryIsLowerThan && (!configuration.disableTripDetectionInLowPowerMode || !powerSaverMode)
    }

    /**
     * Register receiver.
     */
    @Synchronized fun register(listener: BatteryConditionListener) {
        // Only the first call after construction or after unregister proceeds.
        if (!registered.compareAndSet(false, true)) return
        batteryConditionListener = listener
        context.registerReceiver(batteryStatusReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        context.registerReceiver(powerSaverModeReceiver, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        ObservableConfiguration.addObserver(configObserver)
    }

    /**
     * Unregister receiver.
     */
    @Synchronized fun unregister() {
        if (!registered.compareAndSet(true, false)) return
        context.unregisterReceiver(powerSaverModeReceiver)
        context.unregisterReceiver(batteryStatusReceiver)
        ObservableConfiguration.deleteObserver(configObserver)
        batteryConditionListener = null
    }
}
