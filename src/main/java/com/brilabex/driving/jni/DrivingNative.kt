/*
 * Bridges Kotlin callers to the native "Driving" library. Commands and the GPS and motion-activity
 * samples are posted to one handler thread, so they reach native code one at a time in call order.
 * Getters and the other sensor inputs call native code directly on the caller's thread.
 * Construction queues the native setup, then subscribes to configuration and vehicle-settings
 * changes and forwards them as further posted calls. destroy unsubscribes, stops the platform
 * interface, queues teardown and quits the thread; any post made after that is dropped.
 */
package com.brilabex.driving.jni

import android.content.Context
import com.brilabex.driving.Configuration
import com.brilabex.driving.LibSettings
import com.brilabex.driving.ObservableConfiguration
import com.brilabex.driving.ObservableVehicleSettings
import com.brilabex.driving.TripValidityCriteria
import com.brilabex.driving.VehicleSettings
import com.brilabex.driving.trips.LocalTripsPolicy
import java.util.Observer

class DrivingNative(context: Context) {
    /**
     * Its thread starts on construction, and every native call posted below runs on it in FIFO
     * order.
     */
    val nativeHandlerThread = NativeHandlerThread()
    val platformInterface = PlatformInterface(context, this)
    val drivingInterface = DrivingInterface()

    /**
     * Registered on ObservableConfiguration in init; a notification carrying anything other than a
     * Configuration is ignored.
     */
    private val configurationObserver = Observer { _, o ->
        if (o is Configuration) {
            applyConfig(o)
        }
    }

    /**
     * Works like the configuration observer: only VehicleSettings payloads are forwarded, as a
     * posted nativeSetVehicleSettings.
     */
    private val vehicleSettingsObserver = Observer { _, o ->
        if (o is VehicleSettings) {
            setVehicleSettings(o)
        }
    }

    init {
        // These settings are read here on the constructing thread, and the posted block only uses
        // the captured snapshots.
        val libSettings = LibSettings.get(context)
        val vehicleSettings = VehicleSettings.createFromPrefs(context)
        val configuration = Configuration.getOrCreate(context)
        nativeHandlerThread.post {
            // This is the first post, so it runs before any other posted call, including setters
            // invoked right after construction. Local trips are enabled only when localTripsPolicy
            // is LocalTripsPolicy.Enabled; any other policy passes false.
            nativeInit(platformInterface, drivingInterface, vehicleSettings,
                    configuration.tripValidityCriteria.minimalTripDurationSeconds,
                    configuration.tripValidityCriteria.minimalTripLengthMeters,
                    configuration.localTripsPolicy is LocalTripsPolicy.Enabled)
            nativeSetDeveloperMode(libSettings.developerMode)
            nativeSetLoggingLevel(libSettings.loggingLevel.toInt())
        }
        // The observers are added only after nativeInit is queued, so any change they forward is
        // posted behind it.
        ObservableConfiguration.addObserver(configurationObserver)
        ObservableVehicleSettings.addObserver(vehicleSettingsObserver)
    }

    private fun applyConfig(configuration: Configuration) {
        // Each setter posts separately, so the three updates run in this order but not as one
        // unit, and posts from other threads may interleave.
        setTripEndTimeout(configuration.tripEndTimeoutSeconds.toDouble())
        setTripValidityCriteria(configuration.tripValidityCriteria)
        setStepsIgnoreTime(configuration.stepsIgnoreTimeSeconds)
    }

    fun destroy() {
        // Unsubscribing first stops configuration changes from posting new work while the thread
        // shuts down.
        ObservableConfiguration.deleteObserver(configurationObserver)
        ObservableVehicleSettings.deleteObserver(vehicleSettingsObserver)
        // This is called on the caller's thread before nativeDestroy is even queued.
        platformInterface.stop()
        // This is queued behind the pending native calls, so it runs on the handler thread only
        // after they have finished, even if the 2 s wait runs out.
        nativeHandlerThread.post { nativeDestroy() }
        // Once this returns, isRunning is false, and any later post from the methods below is
        // silently dropped.
        nativeHandlerThread.quitAndJoin()
    }

    fun enableDashcam(enabled: Boolean, hasVision: Boolean) {
        nativeHandlerThread.post { nativeEnableDashcam(enabled, hasVision) }
    }

    fun enableTripDetection(enabled: Boolean) {
        nativeHandlerThread.post { nativeEnableTripDetection(enabled) }
    }

    fun getDetectorState(): Int {
        // Getters call native code directly instead of posting, so they can run while posted calls
        // are still queued.
        return nativeGetDetectorState()
    }

    fun getDeveloperMode(): Boolean {
        return nativeGetDeveloperMode()
    }

    fun setDeveloperMode(developerMode: Boolean) {
        nativeHandlerThread.post { nativeSetDeveloperMode(developerMode) }
    }

    fun getTripDrivenDistance(): Double {
        return nativeGetTripDrivenDistance()
    }

    fun getTripStartTime(): Double {
        return nativeGetTripStartTime()
    }

    fun getTripState(): Int {
        return nativeGetTripState()
    }

    fun inputAccData(timestamp: Double, x: Double, y: Double, z: Double) {
        // Unlike the GPS and motion-activity samples, this input bypasses the handler thread and
        // reaches native code synchronously on the caller's thread.
        nativeInputAccData(timestamp, x, y, z)
    }

    fun inputAltitudeData(timestamp: Double, relativeAltitude: Double, kilopascals: Double) {
        nativeInputAltitudeData(timestamp, relativeAltitude, kilopascals)
    }

    fun inputGPSData(
            timestamp: Double, latitude: Double, longitude: Double,
            altitude: Double, horizontalAccuracy: Double, verticalAccuracy: Double,
            speed: Double, course: Double) {
        // Because it is posted, this sample is delivered after any commands queued before it and
        // in order with the other posted samples.
        nativeHandlerThread.post {
            nativeInputGPSData(
                    timestamp, latitude, longitude, altitude,
                    horizontalAccuracy, verticalAccuracy, speed, course)
        }
    }

    fun inputGyroData(timestamp: Double, x: Double, y: Double, z: Double) {
        nativeInputGyroData(timestamp, x, y, z)
    }

    fun inputMagnetometerData(timestamp: Double, x: Double, y: Double, z: Double) {
        nativeInputMagnetometerData(timestamp, x, y, z)
    }

    fun inputMotionActivityData(timestamp: Double,
                                stationary: Double, walking: Double, running: Double,
                                automotive: Double, cycling: Double) {
        // Like GPS, this is posted; the five values are forwarded as given, with no normalisation
        // here.
        nativeHandlerThread.post {
            nativeInputMotionActivityData(
                    timestamp, stationary, walking, running, automotive, cycling)
        }
    }

    fun inputPedometerData(stepsCount: Int, timestamp: Double) {
        nativeInputPedometerData(stepsCount, timestamp)
    }

    fun isTripStarted(): Boolean {
        return nativeIsTripStarted()
    }

    /**
     * Manual trip commands are queued, so a trip-state getter called right afterwards may not
     * reflect them yet.
     */
    fun manualEndTrip() {
        nativeHandlerThread.post { nativeManualEndTrip() }
    }

    fun manualStartTrip() {
        nativeHandlerThread.post { nativeManualStartTrip() }
    }

    fun manualStartTripWithManualEnd() {
        nativeHandlerThread.post { nativeManualStartTripWithManualEnd() }
    }

    fun setLoggingLevel(level: Int) {
        nativeHandlerThread.post { nativeSetLoggingLevel(level) }
    }

    fun setRoadLimit(limitInMps: Double) {
        nativeHandlerThread.post { nativeSetRoadLimit(limitInMps) }
    }

    fun setSimulationEnabled(enabled: Boolean) {
        nativeHandlerThread.post { nativeSetSimulationEnabled(enabled) }
    }

    fun setStepsIgnoreTime(stepsIgnoreTime: Int) {
        // This is also reached through applyConfig whenever the observed Configuration changes.
        nativeHandlerThread.post { nativeSetStepsIgnoreTime(stepsIgnoreTime) }
    }

    fun setTailgatingTimeDistance(timeInSeconds: Double) {
        nativeHandlerThread.post { nativeSetTailgatingTimeDistance(timeInSeconds) }
    }

    fun setTripEndTimeout(timeoutSeconds: Double) {
        nativeHandlerThread.post { nativeSetTripEndTimeout(timeoutSeconds) }
    }

    fun setTripValidityCriteria(criteria: TripValidityCriteria) {
        // Both fields are read inside the posted block, so their values are taken when it runs on
        // the handler thread, not at call time.
        nativeHandlerThread.post {
            nativeSetTripValidityCriteria(criteria.minimalTripDurationSeconds, criteria.minimalTripLengthMeters)
        }
    }

    fun setVehicleSettings(vehicleSettings: VehicleSettings) {
        nativeHandlerThread.post { nativeSetVehicleSettings(vehicleSettings) }
    }

    private external fun nativeDestroy()

    private external fun nativeEnableDashcam(enabled: Boolean, hasVision: Boolean)

    private external fun nativeEnableTripDetection(enabled: Boolean)

    private external fun nativeGetDeveloperMode(): Boolean

    private external fun nativeGetDetectorState(): Int

    private external fun nativeGetTripDrivenDistance(): Double

    private external fun nativeGetTripStartTime(): Double

    private external fun nativeGetTripState(): Int

    /**
     * Both interfaces are declared as Any, so any object type is accepted from Kotlin.
     */
    private external fun nativeInit(
            platformInterface: Any, drivingInterface: Any, vehicleSettings: VehicleSettings,
            minTripDuration: Int, minTripLength: Int, enableLocalTrips: Boolean
    )

    private external fun nativeInputAccData(timestamp: Double, x: Double, y: Double, z: Double)

    private external fun nativeInputAltitudeData(timestamp: Double, relativeAltitude: Double, kilopascals: Double)

    private external fun nativeInputGPSData(timestamp: Double, latitude: Double, longitude: Double,
                                            altitude: Double, horizontalAccuracy: Double, verticalAccuracy: Double,
                                            speed: Double, course: Double)

    private external fun nativeInputGyroData(timestamp: Double, x: Double, y: Double, z: Double)

    private external fun nativeInputMagnetometerData(timestamp: Double, x: Double, y: Double, z: Double)

    private external fun nativeInputMotionActivityData(timestamp: Double,
                                                       stationary: Double, walking: Double, running: Double,
                                                       automotive: Double, cycling: Double)

    private external fun nativeInputPedometerData(stepsCount: Int, timestamp: Double)

    private external fun nativeIsTripStarted(): Boolean

    private external fun nativeManualEndTrip()

    private external fun nativeManualStartTrip()

    private external fun nativeManualStartTripWithManualEnd()

    private external fun nativeSetDeveloperMode(enabled: Boolean)

    private external fun nativeSetLoggingLevel(level: Int)

    private external fun nativeSetRoadLimit(limitInMps: Double)

    private external fun nativeSetSimulationEnabled(enabled: Boolean)

    private external fun nativeSetStepsIgnoreTime(timeout: Int)

    private external fun nativeSetTailgatingTimeDistance(timeInSeconds: Double)

    private external fun nativeSetTripEndTimeout(timeoutSeconds: Double)

    private external fun nativeSetTripValidityCriteria(minimalDurationSeconds: Int, minimalLengthMeters: Int)

    private external fun nativeSetVehicleSettings(vehicleSettings: VehicleSettings)

    companion object {
        private const val TAG = "DrivingNative"

        init {
            // This runs during DrivingNative's class initialization, so the library is loaded
            // before any instance exists and before any external function is called.
            System.loadLibrary("Driving")
        }
    }
}
