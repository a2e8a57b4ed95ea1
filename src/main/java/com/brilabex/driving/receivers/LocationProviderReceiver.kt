/*
 * Exposes as LiveData whether the GPS or fused location provider is enabled, and refreshes it from
 * a providers-changed broadcast receiver registered in the constructor.
 */
package com.brilabex.driving.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData

/**
 * Receiver for monitoring location provider state changes.
 */
internal class LocationProviderReceiver(private val context: Context) {

    /**
     * Initialised at construction with the current state, before the receiver in init is
     * registered.
     */
    val isLocationProviderEnabledLiveData = MutableLiveData(isLocationProviderEnabled())

    private fun isLocationProviderEnabled(): Boolean {
        return try {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            (manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
                    || manager?.isProviderEnabled(LocationManager.FUSED_PROVIDER) == true)
        } catch (e: Exception) {
            // Any exception from the system service is treated as providers disabled.
            false
        }
    }

    init {
        // Register receiver.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.action?.let { action ->
                    if (Regex(LocationManager.PROVIDERS_CHANGED_ACTION).matches(action)) {
                        val isEnabled = isLocationProviderEnabled()
                        // Only a real change is posted, so repeated broadcasts do not wake
                        // observers; setting value directly relies on onReceive running on the
                        // main thread.
                        if (isEnabled != isLocationProviderEnabledLiveData.value) {
                            isLocationProviderEnabledLiveData.value = isEnabled
                        }
                    }
                }
            }
        }, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }
}
