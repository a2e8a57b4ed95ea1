/*
 * Holds the library's trip-detection and upload settings as an immutable object that is only built
 * through its Builder, which starts from fixed defaults. saveToPrefs writes every field to the
 * private "Configuration" preferences file and then passes the instance to
 * ObservableConfiguration.setValue. createFromPrefs goes the other way: it starts from the Builder
 * defaults and overrides only the keys that are present, so a file written by saveToPrefs
 * round-trips. getOrCreate returns the in-memory ObservableConfiguration value when there is one
 * and reads the file only otherwise.
 */
package com.brilabex.driving

import android.content.Context

import com.brilabex.driving.trips.LocalTripsPolicy

class Configuration private constructor(
        val sendOnMobileData: Boolean,
        val sendInRoaming: Boolean,
        val disableGeofences: Boolean,
        val dontUploadTrips: Boolean,
        val tripEndTimeoutSeconds: Int,
        val drivingServerUrl: String?,
        val disableMotionActivity: Boolean,
        val disableTripDetectionInLowPowerMode: Boolean,
        val disableTripDetectionIfBatteryIsLowerThan: Double,
        val tripValidityCriteria: TripValidityCriteria,
        val localTripsPolicy: LocalTripsPolicy,
        val stepsIgnoreTimeSeconds: Int
) {

    /**
     * Collects settings and validates them in the setters, so a bad value throws at the call site
     * rather than in build; every setter returns the Builder for chaining.
     */
    class Builder {
        private var sendOnMobileData = true
        private var sendInRoaming = false
        private var disableGeofences = false
        private var dontUploadTrips = false
        /**
         * The default is 20 * 60 = 1200 seconds.
         */
        private var tripEndTimeoutSeconds = 20 * 60
        private var drivingServerUrl: String? = null
        private var disableMotionActivity = false
        private var disableTripDetectionInLowPowerMode = false
        private var disableTripDetectionIfBatteryIsLowerThan = 0.0
        /**
         * Stays null until a criteria is given; build then substitutes TripValidityCriteria() with
         * its own defaults.
         */
        private var tripValidityCriteria: TripValidityCriteria? = null
        private var localTripsPolicy: LocalTripsPolicy = LocalTripsPolicy.Disabled
        private var stepsIgnoreTimeSeconds = 0

        /**
         * Copies all 12 fields of an existing Configuration, so a caller can change one setting
         * and rebuild without restating the rest; later setter calls override the copied values.
         */
        fun configuration(configuration: Configuration) = apply {
            sendOnMobileData = configuration.sendOnMobileData
            sendInRoaming = configuration.sendInRoaming
            disableGeofences = configuration.disableGeofences
            dontUploadTrips = configuration.dontUploadTrips
            tripEndTimeoutSeconds = configuration.tripEndTimeoutSeconds
            drivingServerUrl = configuration.drivingServerUrl
            disableMotionActivity = configuration.disableMotionActivity
            disableTripDetectionInLowPowerMode = configuration.disableTripDetectionInLowPowerMode
            disableTripDetectionIfBatteryIsLowerThan = configuration.disableTripDetectionIfBatteryIsLowerThan
            tripValidityCriteria = configuration.tripValidityCriteria
            localTripsPolicy = configuration.localTripsPolicy
            stepsIgnoreTimeSeconds = configuration.stepsIgnoreTimeSeconds
        }

        fun sendOnMobileData(sendOnMobileData: Boolean) = apply { this.sendOnMobileData = sendOnMobileData }

        fun sendInRoaming(sendInRoaming: Boolean) = apply { this.sendInRoaming = sendInRoaming }

        fun disableGeofences(disableGeofences: Boolean) = apply { this.disableGeofences = disableGeofences }

        fun dontUploadTrips(dontUploadTrips: Boolean) = apply { this.dontUploadTrips = dontUploadTrips }

        /**
         * There is no range check, so zero or negative values are kept as given.
         */
        fun stepsIgnoreTime(stepsIgnoreTimeSeconds: Int) = apply { this.stepsIgnoreTimeSeconds = stepsIgnoreTimeSeconds }

        /**
         * A zero or negative timeout throws IllegalArgumentException, and the previous value is
         * kept.
         */
        fun tripEndTimeout(timeoutSeconds: Int) = apply {
            require(timeoutSeconds > 0) { "timeout must be greater than 0" }
            tripEndTimeoutSeconds = timeoutSeconds
        }

        fun drivingServerUrl(url: String?) = apply { drivingServerUrl = url }

        fun disableMotionActivity(disable: Boolean) = apply { disableMotionActivity = disable }

        fun disableTripDetectionInLowPowerMode(disable: Boolean) = apply { disableTripDetectionInLowPowerMode = disable }

        /**
         * Taken as given, with no check that the percentage lies between 0 and 100.
         */
        fun disableTripDetectionIfBatteryIsLowerThan(batteryLevelPercentage: Double) = apply { disableTripDetectionIfBatteryIsLowerThan = batteryLevelPercentage }

        /**
         * Both thresholds must be zero or more; for example, a length of -1 throws
         * IllegalArgumentException before the field is touched.
         */
        fun tripValidityCriteria(criteria: TripValidityCriteria) = apply {
            require(criteria.minimalTripDurationSeconds >= 0) { "minimalTripDurationSeconds must be >= 0" }
            require(criteria.minimalTripLengthMeters >= 0) { "minimalTripLengthMeters must be >= 0" }
            tripValidityCriteria = criteria
        }

        fun localTripsPolicy(localTripsPolicy: LocalTripsPolicy) = apply{
            this.localTripsPolicy = localTripsPolicy
        }

        /**
         * This is the only place a missing criteria gets its default, so a Configuration never
         * holds a null tripValidityCriteria.
         */
        fun build() = Configuration(
                sendOnMobileData,
                sendInRoaming,
                disableGeofences,
                dontUploadTrips,
                tripEndTimeoutSeconds,
                drivingServerUrl,
                disableMotionActivity,
                disableTripDetectionInLowPowerMode,
                disableTripDetectionIfBatteryIsLowerThan,
                tripValidityCriteria ?: TripValidityCriteria(),
                localTripsPolicy,
                stepsIgnoreTimeSeconds
        )
    }

    /**
     * Uses apply(), so the values are visible to later reads in this process at once but reach
     * disk asynchronously. Integer and double fields are stored as floats: 1200 seconds becomes
     * 1200f and reads back as 1200, but a battery level of 0.1 comes back as about 0.10000000149.
     */
    internal fun saveToPrefs(context: Context) {
        val sp = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
        sp.edit()
                .putBoolean(PREF_SEND_DATA_ON_MOBILE, sendOnMobileData)
                .putBoolean(PREF_SEND_DATA_IN_ROAMING, sendInRoaming)
                .putBoolean(PREF_DISABLE_GEOFENCES, disableGeofences)
                .putBoolean(PREF_DONT_UPLOAD_TRIPS, dontUploadTrips)
                .putFloat(PREF_TRIP_END_TIMEOUT, tripEndTimeoutSeconds.toFloat())
                .putString(PREF_DRIVING_SERVER_URL, drivingServerUrl)
                .putBoolean(PREF_DISABLE_MOTION_ACTIVITY, disableMotionActivity)
                .putBoolean(PREF_DISABLE_TRIP_DETECTION_LOW_POWER_MODE, disableTripDetectionInLowPowerMode)
                .putFloat(PREF_DISABLE_TRIP_DETECTION_BATTERY_LOWER_THAN, disableTripDetectionIfBatteryIsLowerThan.toFloat())
                .putInt(PREF_MINIMAL_TRIP_DURATION, tripValidityCriteria.minimalTripDurationSeconds)
                .putInt(PREF_MINIMAL_TRIP_LENGTH, tripValidityCriteria.minimalTripLengthMeters)
                .putBoolean(PREF_ENABLE_LOCAL_TRIPS, localTripsPolicy == LocalTripsPolicy.Enabled)
                .putInt(PREF_STEPS_IGNORE_TIME, stepsIgnoreTimeSeconds)
                .apply()
        // The instance is published only after the edit is queued, so getOrCreate prefers this
        // object over rereading the file.
        ObservableConfiguration.setValue(this)
    }

    companion object {

        /**
         * The contains guards keep the Builder defaults for absent keys, since the fallback values
         * passed to the getters are never used when the key exists. Stored values still pass
         * through the Builder's require checks.
         */
        internal fun createFromPrefs(context: Context): Configuration {
            Builder().apply {
                val sp = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
                if (sp.contains(PREF_SEND_DATA_ON_MOBILE)) {
                    sendOnMobileData(sp.getBoolean(PREF_SEND_DATA_ON_MOBILE, true))
                }
                if (sp.contains(PREF_SEND_DATA_IN_ROAMING)) {
                    sendInRoaming(sp.getBoolean(PREF_SEND_DATA_IN_ROAMING, false))
                }
                if (sp.contains(PREF_DISABLE_GEOFENCES)) {
                    disableGeofences(sp.getBoolean(PREF_DISABLE_GEOFENCES, false))
                }
                if (sp.contains(PREF_DONT_UPLOAD_TRIPS)) {
                    dontUploadTrips(sp.getBoolean(PREF_DONT_UPLOAD_TRIPS, false))
                }
                // The float written by saveToPrefs is truncated back to seconds with toInt.
                if (sp.contains(PREF_TRIP_END_TIMEOUT)) {
                    tripEndTimeout(sp.getFloat(PREF_TRIP_END_TIMEOUT, 0f).toInt())
                }
                if (sp.contains(PREF_DRIVING_SERVER_URL)) {
                    drivingServerUrl(sp.getString(PREF_DRIVING_SERVER_URL, null))
                }
                if (sp.contains(PREF_DISABLE_MOTION_ACTIVITY)) {
                    disableMotionActivity(sp.getBoolean(PREF_DISABLE_MOTION_ACTIVITY, false))
                }
                if (sp.contains(PREF_DISABLE_TRIP_DETECTION_LOW_POWER_MODE)) {
                    disableTripDetectionInLowPowerMode(sp.getBoolean(PREF_DISABLE_TRIP_DETECTION_LOW_POWER_MODE, false))
                }
                if (sp.contains(PREF_DISABLE_TRIP_DETECTION_BATTERY_LOWER_THAN)) {
                    disableTripDetectionIfBatteryIsLowerThan(sp.getFloat(PREF_DISABLE_TRIP_DETECTION_BATTERY_LOWER_THAN, 0f).toDouble())
                }
                // Unlike the other fields, the criteria is always set, using 90 seconds and 400
                // meters for missing keys, so the TripValidityCriteria() fallback in build never
                // applies to a configuration read from preferences.
                val minSec = sp.getInt(PREF_MINIMAL_TRIP_DURATION, 90)
                val minLen = sp.getInt(PREF_MINIMAL_TRIP_LENGTH, 400)
                tripValidityCriteria(TripValidityCriteria(minSec, minLen))
                if (sp.contains(PREF_ENABLE_LOCAL_TRIPS)) {
                    localTripsPolicy(if (sp.getBoolean(PREF_ENABLE_LOCAL_TRIPS, false)) LocalTripsPolicy.Enabled else LocalTripsPolicy.Disabled)
                }
                if (sp.contains(PREF_STEPS_IGNORE_TIME)) {
                    stepsIgnoreTime(sp.getInt(PREF_STEPS_IGNORE_TIME, 0))
                }
                // Returns from createFromPrefs itself, from inside the apply block.
                return build()
            }
        }

        /**
         * A configuration read from the file here is not passed to ObservableConfiguration by this
         * method.
         */
        internal fun getOrCreate(context: Context): Configuration {
            return ObservableConfiguration.value ?: createFromPrefs(context)
        }
    }
}

/**
 * These keys are what saveToPrefs and createFromPrefs share, so renaming one makes values already
 * on disk unreadable and they fall back to defaults.
 */
private const val SHARED_PREFS_NAME = "Configuration"
private const val PREF_SEND_DATA_ON_MOBILE = "SendDataOnMobile"
private const val PREF_SEND_DATA_IN_ROAMING = "SendDataInRoaming"
private const val PREF_DISABLE_GEOFENCES = "DisableGeofences"
private const val PREF_DONT_UPLOAD_TRIPS = "DontUploadTrips"
private const val PREF_TRIP_END_TIMEOUT = "TripEndTimeout"
private const val PREF_DRIVING_SERVER_URL = "DrivingServerURL"
private const val PREF_DISABLE_MOTION_ACTIVITY = "DisableMotionActivity"
private const val PREF_DISABLE_TRIP_DETECTION_LOW_POWER_MODE = "DisableTripDetectionLowPowerMode"
private const val PREF_DISABLE_TRIP_DETECTION_BATTERY_LOWER_THAN = "DisableTripDetectionBatteryLowerThan"
private const val PREF_MINIMAL_TRIP_DURATION = "MinimalTripDuration"
private const val PREF_MINIMAL_TRIP_LENGTH = "MinimalTripLength"
private const val PREF_ENABLE_LOCAL_TRIPS = "EnableLocalTrips"
private const val PREF_STEPS_IGNORE_TIME = "StepsIgnoreTime"
