package com.brilabex.driving.jni

import android.location.Location
import com.brilabex.driving.mobile_services.MotionActivityResult

/**
 * Receives platform service events. PlatformInterface implements it by passing each call to the
 * matching sensor.
 */
interface ServiceHandler {
    /**
     * Callback for activity recognition update.
     */
    fun onActivityRecognition(motionActivityResult: MotionActivityResult)

    /**
     * Callback for geofence exit.
     */
    fun onGeofenceExit(location: Location)

    /**
     * Callback for new gps location.
     */
    fun onLocations(locations: List<Location>)

    /**
     * Callback when activity transition into vehicle is detected.
     */
    fun onActivityInVehicleDetected()
}
