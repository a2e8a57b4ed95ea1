/*
 * Location sensor that falls back to the platform LocationManager: requestLocationUpdatesImpl
 * clears the previous request and registers a new one whose interval, distance and Criteria depend
 * on the request type, and stop removes it.
 */
package com.brilabex.driving.sensors.location

import android.app.PendingIntent
import android.content.Context
import android.location.Criteria
import android.location.LocationManager
import com.brilabex.driving.DrivingService
import com.brilabex.driving.jni.DrivingNative
import com.brilabex.driving.sensors.LocationSensor

internal class LegacyLocationSensor(context: Context, nativeInterface: DrivingNative) : LocationSensor(context, nativeInterface) {

    companion object {
        /**
         * Built once in the companion and shared by every instance.
         */
        private val highAccuracyCriteria = Criteria().apply {
            accuracy = Criteria.ACCURACY_FINE
            powerRequirement = Criteria.POWER_HIGH
        }
        private val balancedPowerCriteria = Criteria().apply {
            accuracy = Criteria.ACCURACY_COARSE
            powerRequirement = Criteria.POWER_LOW
        }
    }

    private val locationUpdatesPendingIntent: PendingIntent =
            DrivingService.getLocationUpdatesPendingIntent(context)

    /**
     * Null if no location service is returned; requestLocationUpdatesImpl then reports success
     * without requesting anything.
     */
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    override fun requestLocationUpdatesImpl(type: LocationRequestType): Boolean {
        if (locationManager == null) {
            return true
        }

        // Removing first keeps a switch between types from leaving two requests on the same
        // PendingIntent.
        locationManager.removeUpdates(locationUpdatesPendingIntent)
        when (type) {
            // At least 1000 ms and 1 m between updates.
            LocationRequestType.HighAccuracy ->
                locationManager.requestLocationUpdates(1000L,
                        1f,
                        highAccuracyCriteria, locationUpdatesPendingIntent)

            // At least 5000 ms and 5 m between updates.
            LocationRequestType.BalancedPower ->
                locationManager.requestLocationUpdates(5000L,
                        5f, balancedPowerCriteria,
                        locationUpdatesPendingIntent)

            else -> {}
        }
        // Any other type, None included, only removes the updates.
        return true
    }

    override fun stop() {
        super.stop()
        locationManager?.removeUpdates(locationUpdatesPendingIntent)
    }

}
