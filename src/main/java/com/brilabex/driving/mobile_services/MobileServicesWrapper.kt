/*
 * Wraps the Google Play services location APIs used for driving: fused location updates,
 * location-settings checks, geofences and activity recognition. Companion functions need no
 * instance; they work from a Context or turn the Intents delivered to PendingIntents into
 * locations, geofence exit points, vehicle-entry flags and activity confidences. Each instance
 * owns a GoogleApiClient whose connection callbacks are forwarded to the given
 * ApiConnectionListener, plus fused-location and geofencing clients built from the same context.
 * Updates and geofences are delivered to caller-supplied PendingIntents, and removing them
 * requires passing the same PendingIntent again.
 */
package com.brilabex.driving.mobile_services

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.Task
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.millisToSec
import com.brilabex.driving.sensors.LocationSensor

internal class MobileServicesWrapper(context: Context, private val connectionListener: ApiConnectionListener) {
    companion object {
        const val PACKAGE_NAME = "com.google.android.gms"

        /**
         * Returns the triggering location only for an error-free exit transition. Entry or dwell
         * events, intents without geofencing data and error events all yield null; errors are
         * logged with their code.
         */
        fun getGeofenceExitLocation(intent: Intent): Location? {
            val event = GeofencingEvent.fromIntent(intent) ?: return null
            if (!event.hasError()) {
                if (event.geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                    return event.triggeringLocation
                }
            } else {
                Logger.logW("GEOFENCE -> error: ${event.errorCode}")
            }
            return null
        }

        /**
         * Yields null when the intent carries no location result, when extraction gives no list
         * (logged as an error) or when extraction throws.
         */
        fun getLocations(intent: Intent): List<Location>? = try {
            if (LocationResult.hasResult(intent)) {
                val locations = LocationResult.extractResult(intent)?.locations
                if (locations == null) {
                    Logger.logE("Failed to extract locations from intent.")
                }
                locations
            } else {
                null
            }
        } catch (ex: Exception) {
            // A failed extraction is treated as no result
            null
        }

        /**
         * Maps a recognition result to the detection time in seconds plus the confidence reported
         * for each of eight activity types. Returns null when the intent has no result or
         * extraction gives none.
         */
        fun getMotionActivityResult(intent: Intent): MotionActivityResult? {
            return when {
                ActivityRecognitionResult.hasResult(intent) -> ActivityRecognitionResult.extractResult(intent)?.let { recognitionResult ->
                    MotionActivityResult(
                            timeInSec = recognitionResult.time.millisToSec(),
                            still = recognitionResult.getActivityConfidence(DetectedActivity.STILL),
                            onFoot = recognitionResult.getActivityConfidence(DetectedActivity.ON_FOOT),
                            walking = recognitionResult.getActivityConfidence(DetectedActivity.WALKING),
                            tilting = recognitionResult.getActivityConfidence(DetectedActivity.TILTING),
                            vehicle = recognitionResult.getActivityConfidence(DetectedActivity.IN_VEHICLE),
                            bicycle = recognitionResult.getActivityConfidence(DetectedActivity.ON_BICYCLE),
                            running = recognitionResult.getActivityConfidence(DetectedActivity.RUNNING),
                            unknown = recognitionResult.getActivityConfidence(DetectedActivity.UNKNOWN)
                    )
                }
                else -> null
            }
        }

        fun hasRequiredPermissions(context: Context): Boolean {
            return true
        }

        /**
         * Only the last event in the batch decides. If an earlier event entered a vehicle but the
         * final one is something else, this returns false.
         */
        fun isActivityInVehicleEnteredResult(intent: Intent): Boolean {
            if (ActivityTransitionResult.hasResult(intent)) {
                ActivityTransitionResult.extractResult(intent)?.let { result ->
                    if (result.transitionEvents.isNotEmpty()) {
                        val lastEvent = result.transitionEvents[result.transitionEvents.size - 1]
                        return (lastEvent.activityType == DetectedActivity.IN_VEHICLE) &&
                                (lastEvent.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    }
                }
            }
            return false
        }

        /**
         * Only ConnectionResult.SUCCESS counts as available, so services that are missing,
         * disabled or need an update all give false.
         */
        fun isAvailable(context: Context): Boolean {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            return googleApiAvailability.isGooglePlayServicesAvailable(context) ==
                    ConnectionResult.SUCCESS
        }

        /**
         * Makes two separate subscriptions on one activity-recognition client. Vehicle-entry
         * transitions go to transitionPendingIntent. Periodic detections every
         * detectionIntervalMillis go to recognitionPendingIntent. The returned tasks are not
         * observed, so the caller gets no success or failure signal.
         */
        fun startVehicleActivityRecognition(context: Context,
                                            transitionPendingIntent: PendingIntent,
                                            recognitionPendingIntent: PendingIntent,
                                            detectionIntervalMillis: Long) {
            val transitions = listOf(ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.IN_VEHICLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build())

            val request = ActivityTransitionRequest(transitions)
            ActivityRecognition.getClient(context).apply {
                requestActivityTransitionUpdates(request, transitionPendingIntent)
                requestActivityUpdates(detectionIntervalMillis, recognitionPendingIntent)
            }
        }

        /**
         * Unsubscribes each PendingIntent and then cancels it. A restart via
         * startVehicleActivityRecognition therefore needs freshly obtained PendingIntents.
         */
        fun stopActivityRecognition(context: Context,
                                    transitionPendingIntent: PendingIntent,
                                    recognitionPendingIntent: PendingIntent) {
            ActivityRecognition.getClient(context).apply {
                removeActivityTransitionUpdates(transitionPendingIntent)
                transitionPendingIntent.cancel()
                removeActivityUpdates(recognitionPendingIntent)
                recognitionPendingIntent.cancel()
            }
        }
    }

    /**
     * Declared before googleApiClient because the builder below registers it, and properties
     * initialise in declaration order.
     */
    private val googleApiListener = GoogleApiListener()
    /**
     * Only built here. It stays disconnected until connect() is called.
     */
    private var googleApiClient: GoogleApiClient = GoogleApiClient
            .Builder(context)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(googleApiListener)
            .addOnConnectionFailedListener(googleApiListener)
            .build()

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    private val geofencingClient = LocationServices.getGeofencingClient(context)

    /**
     * Backs the HighAccuracy type: a fix about every second at high-accuracy priority, with no
     * minimum displacement.
     */
    private val locationRequestHighAccuracy =
        LocationRequest().apply {
            interval = 1000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

    /**
     * Backs the BalancedPower type. It targets a fix every 10 s, accepts fixes every 2 s when
     * other requests produce them, and only reports after 5 m of movement.
     */
    private val locationRequestBalancedPower =
        LocationRequest().apply {
            interval = 10 * 1000
            fastestInterval = 2 * 1000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            smallestDisplacement = 5.0f
        }

    /**
     * Checks device settings against both request profiles at once. The callback gets true on
     * success. On failure it always gets false, even when a resolvable failure opens the system
     * resolution dialog. The user's choice in that dialog reaches the activity's result under the
     * fixed request code, not this callback.
     */
    fun checkLocationSettings(activity: Activity, resultCallback: (result: Boolean) -> Unit) {
        val builder = with(LocationSettingsRequest.Builder()) {
            addLocationRequest(locationRequestHighAccuracy)
            addLocationRequest(locationRequestBalancedPower)
            setAlwaysShow(true)
        }
        val request = builder.build()
        val result = LocationServices.getSettingsClient(activity).checkLocationSettings(request)
        result.addOnSuccessListener {
            resultCallback.invoke(true)
        }
        result.addOnFailureListener {
            if (it is ResolvableApiException) {
                it.startResolutionForResult(activity, 0x449)
            }
            resultCallback.invoke(false)
        }
    }

    /**
     * The callback runs only when a cached location exists. It is skipped when there is none, or
     * when the task failed, because reading result then throws and the error is only logged.
     * Callers must not rely on being called back.
     */
    fun getLastLocation(resultCallback: (location: Location) -> Unit) {
        fusedLocationClient.lastLocation.addOnCompleteListener {
            try {
                val location = it.result
                if (location != null) {
                    resultCallback(location)
                }
            } catch (ex: Exception) {
                Logger.logE("Failed to get last location: ${ex.message}")
            }
        }
    }

    fun isConnected(): Boolean = googleApiClient.isConnected

    fun connect() = googleApiClient.connect()

    fun disconnect() = googleApiClient.disconnect()

    /**
     * Each callback forwards to the matching connectionListener method and then logs. The
     * ConnectionResult, bundle and suspension cause are not passed on.
     */
    internal inner class GoogleApiListener : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
        override fun onConnected(bundle: Bundle?) { connectionListener.onConnected().also { Logger.logD("Google API connected") } }

        override fun onConnectionFailed(result: ConnectionResult) { connectionListener.onConnectionFailed().also { Logger.logW("Google API connection failed") } }

        override fun onConnectionSuspended(cause: Int) { connectionListener.onConnectionSuspended().also { Logger.logD("Google API suspended") } }
    }

    /**
     * Returns the removal task so callers can observe when it completes.
     */
    @SuppressLint("MissingPermission")
    fun removeLocationUpdates(pendingIntent: PendingIntent): Task<Void> {
        return fusedLocationClient.removeLocationUpdates(pendingIntent)
    }

    /**
     * Replaces whatever is registered for pendingIntent with the profile chosen by type. None
     * returns before any removal, so it leaves an existing subscription running instead of
     * stopping it. The removal is not awaited before the new request is issued.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(type: LocationSensor.LocationRequestType, pendingIntent: PendingIntent) {
        val locationRequest = when (type) {
            LocationSensor.LocationRequestType.None -> return
            LocationSensor.LocationRequestType.HighAccuracy -> locationRequestHighAccuracy
            LocationSensor.LocationRequestType.BalancedPower -> locationRequestBalancedPower
        }
        fusedLocationClient.removeLocationUpdates(pendingIntent)
        fusedLocationClient.requestLocationUpdates(locationRequest, pendingIntent)
    }

    /**
     * Puts eight concentric exit-only geofences around location, with request IDs 0 to 7 in order.
     * INITIAL_TRIGGER_EXIT makes a fence fire at once if the device is already outside it when
     * added. The callback reports whether the add task succeeded.
     */
    @SuppressLint("MissingPermission")
    fun createGeofences(location: Location, pendingIntent: PendingIntent, resultCallback: (Boolean) -> Unit) {
        var number = 0
        val builder = GeofencingRequest.Builder().apply { setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT) }
        // Near fences: div 0 to 4 gives 100 + 50·div = 100, 150, 200, 250 and 300 m.
        for (div in 0 until 5) builder.addGeofence(createSingleGeofence(location, 100 + 50 * div.toFloat(), number++))
        // Far fences: div 5 to 7 gives 500 + 1000·div = 5500, 6500 and 7500 m.
        for (div in 5 until 8) builder.addGeofence(createSingleGeofence(location, 500 + 1000 * div.toFloat(), number++))
        val geofenceList = builder.build()
        geofencingClient.addGeofences(geofenceList, pendingIntent)
                ?.addOnSuccessListener { msg ->
                    resultCallback(true)
                }
                ?.addOnFailureListener { e ->
                    Logger.logD("GEOFENCE -> adding failed! Error: ${e.message ?: "<empty>"}")
                    resultCallback(false)
                }
    }

    /**
     * Removes every geofence registered with pendingIntent. Only failures are logged, and the
     * caller learns nothing of the outcome.
     */
    fun removeGeofences(pendingIntent: PendingIntent) {
        geofencingClient.removeGeofences(pendingIntent)?.addOnFailureListener { e ->
            Logger.logD("Removing geofence failed! Reason: ${e.message ?: "<empty>"}")
        }
    }

    /**
     * IDs repeat across calls, so adding again replaces the earlier fences with the same numbers.
     * An expiration of -1 is Geofence.NEVER_EXPIRE, so a fence lasts until removeGeofences.
     */
    private fun createSingleGeofence(location: Location, radius: Float, number: Int): Geofence {
        return Geofence.Builder()
                .setRequestId("DriverBehaviour.Geofence.$number")
                .setCircularRegion(location.latitude, location.longitude, radius)
                .setExpirationDuration(-1)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build()
    }
}
