/*
 * Keeps one geofence centre in memory and in private shared preferences: the constructor reloads
 * the stored centre, setGeofence replaces and persists it, and checkGeofenceExit measures a new
 * fix against it.
 */
package com.brilabex.driving.sensors.location

import android.content.Context
import android.content.SharedPreferences
import android.location.Location

internal class BrilabexGeofencing(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private var currentGeofence: Location? = null

    init {
        loadLastGeofence()
    }

    private fun loadLastGeofence() {
        // Coordinates are kept as strings because SharedPreferences has no double type; if either
        // is missing, no geofence is loaded and checkGeofenceExit keeps returning false until
        // setGeofence is called.
        val lat = prefs.getString(PREF_LATITUDE, null)?.toDouble() ?: return
        val lng = prefs.getString(PREF_LONGITUDE, null)?.toDouble() ?: return
        val accuracy = prefs.getFloat(PREF_ACCURACY, 0f)
        val location = Location("")
        location.latitude = lat
        location.longitude = lng
        location.accuracy = accuracy
        currentGeofence = location
    }

    private fun saveGeofenceToPrefs(location: Location) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefs.edit()
            .putString(PREF_LATITUDE, location.latitude.toString())
            .putString(PREF_LONGITUDE, location.longitude.toString())
            .putFloat(PREF_ACCURACY, location.accuracy)
            .apply()
    }

    /**
     * Test if previously set geofence was exited.
     *
     * @param location Location to test.
     * @return Returns true if given geofence was exited (we moved distance greater than both accuracies + [MIN_EXIT_DISTANCE]).
     */
    fun checkGeofenceExit(location: Location): Boolean {
        // Both accuracies are subtracted from the distance in meters; e.g. distance 250, geofence
        // accuracy 30, fix accuracy 20 gives 200 > 100, an exit, while distance 140 gives 90, no
        // exit.
        return currentGeofence
                ?.let { location.distanceTo(it) - it.accuracy - location.accuracy > MIN_EXIT_DISTANCE }
                ?: false
    }

    fun setGeofence(location: Location) {
        currentGeofence = location
        saveGeofenceToPrefs(location)
    }

    companion object {
        const val PREFS_NAME = "Driving.Geofence"
        const val PREF_LATITUDE = "BrilabexGeofence.Latitude"
        const val PREF_LONGITUDE = "BrilabexGeofence.Longitude"
        const val PREF_ACCURACY = "BrilabexGeofence.Accuracy"
        const val MIN_EXIT_DISTANCE = 100f
    }

}
