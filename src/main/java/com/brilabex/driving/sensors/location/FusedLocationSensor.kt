/*
 * Drives location updates and geofencing through MobileServicesWrapper: start either connects,
 * with onConnected then calling initialize, or calls initialize directly, which requests updates
 * and seeds a geofence from the last known location. Each batch in onNewLocations is walked newest
 * first; every valid fix is checked against BrilabexGeofencing and then handed to
 * createGeofenceIfNeeded. That method registers a new geofence only when none exists, a search for
 * an accurate centre is running, or an exit was flagged, and these flags are shared by both paths.
 * Creation that fails or lacks permission is retried on the handler every 30000 ms until stop
 * cancels it.
 */
package com.brilabex.driving.sensors.location

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import com.brilabex.driving.Configuration
import com.brilabex.driving.DrivingService
import com.brilabex.driving.ObservableConfiguration
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.PermissionsUtils
import com.brilabex.driving.core.common.isValid
import com.brilabex.driving.core.common.toLogString
import com.brilabex.driving.jni.DrivingNative
import com.brilabex.driving.mobile_services.ApiConnectionListener
import com.brilabex.driving.mobile_services.MobileServicesWrapper
import com.brilabex.driving.sensors.LocationSensor
import java.util.Date

/**
 * Location sensor backed by mobile services, with a second geofence check of its own in
 * BrilabexGeofencing. An exit from either one switches updates to high accuracy and starts a search
 * for a new geofence centre.
 */
internal class FusedLocationSensor(context: Context, nativeInterface: DrivingNative) : LocationSensor(context, nativeInterface), ApiConnectionListener {

    companion object {
        const val GOOD_GEOFENCE_SEARCH_TIME = 50000 // time in ms which can be spent to find good position for geofence
        const val RETRY_CREATE_GEOFENCE_DELAY = 30000L // time in ms between retry of createGeofence
        const val NEW_GEOFENCE_DISPLACEMENT = 200f
        /**
         * In meters; a fix with accuracy 40 becomes the centre at once, while one with 90 starts
         * or continues the timed search.
         */
        const val MAX_ACCURACY_FOR_GOOD_GEOFENCE = 70f
        const val GEOFENCE_RADIUS = 100.0
        const val GEOFENCE_REQUEST_ID = "DriverBehaviour.Geofence"
    }

    private val mobileServices: MobileServicesWrapper = MobileServicesWrapper(context, this)

    private val geofencePendingIntent: PendingIntent = DrivingService.getGeofencingPendingIntent(context)
    private val locationUpdatesPendingIntent: PendingIntent = DrivingService.getLocationUpdatesPendingIntent(context)

    /**
     * Null until a search first picks a centre, which makes shouldCreateGeofence start searching
     * on the next valid fix.
     */
    private var currentGeofenceLocation: Location? = null
    private var searchingForGoodGpsForGeofence = false
    private var geofenceSearchStartTime = 0L
    private var bestCandidateForGeofence: Location? = null
    /**
     * Set by either exit path and cleared by the next fix that reaches the search branch of
     * shouldCreateGeofence, so one exit starts one search.
     */
    private var geofenceWasTriggered = false

    private var disableGeofences: Boolean = false

    private val brilabexGeofencing = BrilabexGeofencing(context)

    init {
        // Read once at construction and then kept in step by the observer; a value that is not a
        // Configuration turns the flag off.
        disableGeofences = ObservableConfiguration.value?.disableGeofences ?: false

        ObservableConfiguration.addObserver { _, o ->
            disableGeofences = (o as? Configuration)?.disableGeofences ?: false
        }
    }

    // Kept as a single Runnable instance so that removeCallbacks cancels the posted retry
    private val retryCreateGfRunnable = Runnable {
        // Does nothing after stop; otherwise reuses the last chosen centre or, if none, asks for
        // the last known location.
        if (started) {
            removeGeofences()
            currentGeofenceLocation?.let {
                recreateGeofence(it)
            } ?: createGeofenceAtCurrentPosition()
        }
    }

    private fun createGeofenceAtCurrentPosition() {
        if (!PermissionsUtils.checkLocationPermission(context)) {
            retryCreateGeofence()
            return
        }
        // The last location only becomes a centre if createGeofenceIfNeeded and its checks agree.
        mobileServices.getLastLocation { location ->
            createGeofenceIfNeeded(location)
        }
    }

    private fun removeGeofences() {
        mobileServices.removeGeofences(geofencePendingIntent)
    }

    private fun recreateGeofence(geofenceLocation: Location) {
        // Returns without scheduling a retry when trip detection is off or geofences are disabled.
        if (!isAutomaticTripDetection || disableGeofences) return
        if (!PermissionsUtils.checkLocationPermission(context)) {
            retryCreateGeofence()
            return
        }
        Logger.logD("GEOFENCE -> create " + geofenceLocation.toLogString(), true)
        mobileServices.createGeofences(geofenceLocation, geofencePendingIntent) { success ->
            if (!success) {
                retryCreateGeofence()
            }
        }
        // Stored without waiting for the callback, so the local geofence is set even while a
        // failed registration awaits retry.
        brilabexGeofencing.setGeofence(geofenceLocation)
    }

    private fun retryCreateGeofence() {
        handler.postDelayed(retryCreateGfRunnable, RETRY_CREATE_GEOFENCE_DELAY)
    }

    /**
     * Returns true once a centre is chosen. E.g. a first fix of 120 starts the clock and becomes
     * candidate, a later 80 replaces it, and once more than 50000 ms have passed the next fix
     * above 70 makes the 80 fix the centre; any fix below 70 ends the search with that fix.
     */
    private fun searchGoodPositionForGeofence(location: Location): Boolean {
        if (location.accuracy < MAX_ACCURACY_FOR_GOOD_GEOFENCE) {
            Logger.logD("BrilabexGeofence -> create " + location.toLogString(), true)
            searchingForGoodGpsForGeofence = false
            currentGeofenceLocation = location
            return true
        } else {
            if (!searchingForGoodGpsForGeofence) {
                searchingForGoodGpsForGeofence = true
                // Wall-clock milliseconds, compared with GOOD_GEOFENCE_SEARCH_TIME below.
                geofenceSearchStartTime = Date().time
                bestCandidateForGeofence = location
            } else {
                if (bestCandidateForGeofence == null || location.accuracy < bestCandidateForGeofence!!.accuracy) {
                    bestCandidateForGeofence = location
                }
                val timeSinceStart = Date().time - geofenceSearchStartTime
                if (timeSinceStart > GOOD_GEOFENCE_SEARCH_TIME) {
                    currentGeofenceLocation = bestCandidateForGeofence
                    bestCandidateForGeofence = null
                    searchingForGoodGpsForGeofence = false
                    return true
                }
            }
            return false
        }
    }

    private fun shouldCreateGeofence(location: Location): Boolean {
        if (!isAutomaticTripDetection || disableGeofences || !location.isValid()) {
            return false
        }
        // In no other case is a geofence replaced, however far the device moves.
        if (currentGeofenceLocation == null || searchingForGoodGpsForGeofence || geofenceWasTriggered) {
            // Cleared before the search result is known; an unfinished search is carried on by
            // searchingForGoodGpsForGeofence instead.
            geofenceWasTriggered = false
            return searchGoodPositionForGeofence(location)
        }
        return false
    }

    fun createGeofenceIfNeeded(location: Location) {
        if (!shouldCreateGeofence(location)) {
            return
        }

        val geofenceLocation = currentGeofenceLocation ?: run {
            Logger.logE("Geofence location was not set!")
            return
        }

        // The old geofence is removed before the permission check, so without permission none is
        // registered until a retry succeeds.
        removeGeofences()
        if (PermissionsUtils.checkLocationPermission(context)) {
            // Drops any queued retry so it cannot register a second geofence over this one.
            handler.removeCallbacks(retryCreateGfRunnable)
            Logger.logD("GEOFENCE -> create " + geofenceLocation.toLogString(), true)
            mobileServices.createGeofences(geofenceLocation, geofencePendingIntent) { success ->
                if (!success) {
                    retryCreateGeofence()
                }
            }

            brilabexGeofencing.setGeofence(geofenceLocation)
        } else {
            retryCreateGeofence()
        }
    }

    fun initialize() {
        val requestType: LocationRequestType
        val timeout: Long
        // A pending request type keeps its own timeout; otherwise updates start at high accuracy
        // with SWITCH_TO_BALANCED_POWER_DELAY.
        if (pendingLocationUpdate != LocationRequestType.None) {
            requestType = pendingLocationUpdate
            timeout = locationRequestTimeout
        } else {
            requestType = LocationRequestType.HighAccuracy
            timeout = SWITCH_TO_BALANCED_POWER_DELAY
        }
        requestLocationUpdates(requestType, timeout)

        createGeofenceAtCurrentPosition()
    }


    override fun onGeofenceExit(location: Location) {
        // Geofence exit reported by mobile services; the flag makes the next valid fix start a
        // search for a new centre.
        requestLocationUpdates(LocationRequestType.HighAccuracy, SWITCH_TO_BALANCED_POWER_DELAY)
        geofenceWasTriggered = true
        Logger.logD("GEOFENCE -> exit event: " + location.toLogString(), true)
    }

    override fun onNewLocations(locations: List<Location>) {
        super.onNewLocations(locations)
        // Newest first, so a new search begins with the latest fix; since the flag is then
        // cleared, older fixes in the batch only continue a search that is still running.
        for (location in locations.asReversed()) {
            if (!location.isValid()) continue
            // The local check is skipped while a centre is being chosen.
            if (!searchingForGoodGpsForGeofence) {
                val geofenceDistance = brilabexGeofencing.checkGeofenceExit(location)
                if (geofenceDistance) {
                    Logger.logD("BrilabexGeofence -> exit event: " + location.toLogString(), true)
                    requestLocationUpdates(LocationRequestType.HighAccuracy, SWITCH_TO_BALANCED_POWER_DELAY)
                    geofenceWasTriggered = true
                }
            }

            createGeofenceIfNeeded(location)
        }
    }

    override fun requestLocationUpdatesImpl(type: LocationRequestType): Boolean {
        // Returning false reports that no request was made; the reconnect also leads to
        // onConnected and initialize.
        if (!mobileServices.isConnected()) {
            Logger.logD("Not connected to Mobile services. Trying to reconnect.")
            mobileServices.connect() // Try to reconnect
            retryRequestLocationUpdates(type)
            return false
        }

        if (type != LocationRequestType.None) {
            // The pending type is cleared only once the request is actually sent; None sends
            // nothing and leaves it as it is.
            pendingLocationUpdate = LocationRequestType.None

            mobileServices.requestLocationUpdates(type, locationUpdatesPendingIntent)
        }
        return true
    }

    override fun onConnected() {
        initialize()
    }

    override fun start() {
        super.start()

        if (!mobileServices.isConnected()) {
            mobileServices.connect()
        } else {
            initialize()
        }
    }

    override fun stop() {
        super.stop()

        // The queued retry is cancelled first so it cannot register geofences again after they are
        // removed.
        handler.removeCallbacks(retryCreateGfRunnable)

        removeGeofences()

        mobileServices.removeLocationUpdates(locationUpdatesPendingIntent)
        // The PendingIntent is cancelled only after the update request using it has been removed.
        locationUpdatesPendingIntent.cancel()

        if (mobileServices.isConnected()) {
            mobileServices.disconnect()
        }
    }
}
