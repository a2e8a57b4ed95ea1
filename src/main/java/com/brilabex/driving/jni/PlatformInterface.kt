/*
 * Groups the library's sensor control, logging, trip reporting and storage path behind one object.
 * It builds one wrapper per sensor, all sharing the same native interface, and forwards start,
 * stop and GPS precision requests to them. Most start and stop calls are posted to a main-looper
 * handler, so they run later on the main thread. stop() and disableSensors act at once on the
 * calling thread. The serviceHandler object passes external service callbacks on to the location
 * and activity recognition sensors.
 */
package com.brilabex.driving.jni

import android.content.Context
import android.location.Location
import android.os.Handler
import com.brilabex.driving.LibSettings
import com.brilabex.driving.LogSeverity
import com.brilabex.driving.core.common.FileManager
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.endingWithFileSeparator
import com.brilabex.driving.core.common.toDate
import com.brilabex.driving.core.report.TripReporter
import com.brilabex.driving.data.TripReport
import com.brilabex.driving.mobile_services.MotionActivityResult
import com.brilabex.driving.sensors.ActivityRecognitionSensor
import com.brilabex.driving.sensors.LocationSensor
import com.brilabex.driving.sensors.MagnetometerSensor
import com.brilabex.driving.sensors.MotionSensors
import com.brilabex.driving.sensors.PedometerSensor
import com.brilabex.driving.sensors.PressureSensor
import java.io.File

class PlatformInterface(
    val context: Context,
    nativeInterface: DrivingNative
) {
    /**
     * Every sensor wrapper gets the same nativeInterface. The location sensor comes from the
     * getLocationSensor factory instead of a constructor.
     */
    private val motionSensors = MotionSensors(context, nativeInterface)
    private val pedometerSensor = PedometerSensor(context, nativeInterface)
    private val pressureSensor = PressureSensor(context, nativeInterface)
    private val magnetometerSensor = MagnetometerSensor(context, nativeInterface)
    private val locationSensor = LocationSensor.getLocationSensor(context, nativeInterface)
    private val activityRecognitionSensor = ActivityRecognitionSensor(context, nativeInterface)

    /**
     * Blocks posted here run on the main thread in the order they were posted, after the posting
     * method has already returned.
     */
    private val mainHandler = Handler(context.mainLooper)

    /**
     * In-vehicle detection, geofence exits and location batches go to the location sensor;
     * activity results go to the activity recognition sensor.
     */
    val serviceHandler: ServiceHandler = object : ServiceHandler {
        override fun onActivityInVehicleDetected() {
            locationSensor.onActivityInVehicleDetected()
        }

        override fun onActivityRecognition(motionActivityResult: MotionActivityResult) {
            activityRecognitionSensor.onActivityRecognition(motionActivityResult)
        }

        override fun onGeofenceExit(location: Location) {
            locationSensor.onGeofenceExit(location)
        }

        override fun onLocations(locations: List<Location>) {
            locationSensor.onNewLocations(locations)
        }
    }

    /**
     * Passes the flag to all six sensors first. Then it either stops them all, or, on re-enable,
     * restarts trip detection only if automatic trip detection is on in LibSettings; otherwise no
     * start call is made here.
     */
    fun disableSensors(disable: Boolean) {
        locationSensor.disable(disable)
        motionSensors.disable(disable)
        pedometerSensor.disable(disable)
        activityRecognitionSensor.disable(disable)
        pressureSensor.disable(disable)
        magnetometerSensor.disable(disable)

        if (disable) stop()
        else if (LibSettings.get(context).automaticTripDetectionEnabled) startTripDetectionSensors() // start sensors only if trip detection enabled
    }

    fun isAccelerometerSupported() = motionSensors.isAccelerometerSupported

    fun isAltitudeSupported() = pressureSensor.isSupported

    fun isGyroscopeSupported() = motionSensors.isGyroscopeSupported

    fun isMagnetometerSupported() = magnetometerSensor.isSupported

    /**
     * Returns false when the user has disabled activity recognition, even on a device that
     * supports it.
     */
    fun isMotionActivitySupported() =
        activityRecognitionSensor.isSupported && !activityRecognitionSensor.isDisabledByUser

    fun isPedometerSupported() = pedometerSensor.isSupported

    /**
     * Maps the numeric severity through LogSeverity.fromInt and the Double timestamp through
     * toDate before passing them to Logger.
     */
    fun log(logSeverity: Int, message: String, timestamp: Double) {
        Logger.log(LogSeverity.fromInt(logSeverity), message, timestamp.toDate())
    }

    fun pushLastKnownLocation() {
        locationSensor.pushLastKnownLocation()
    }

    /**
     * Creates a new TripReporter for each report.
     */
    fun sendReport(tripReport: TripReport) {
        TripReporter(context).addTrip(tripReport)
    }

    /**
     * Posted so the request is made on the main thread. setLowPrecisionGps does the same with
     * BalancedPower.
     */
    fun setHighPrecisionGps() {
        mainHandler.post {
            locationSensor.requestLocationUpdates(LocationSensor.LocationRequestType.HighAccuracy)
        }
    }

    fun setLowPrecisionGps() {
        mainHandler.post {
            locationSensor.requestLocationUpdates(LocationSensor.LocationRequestType.BalancedPower)
        }
    }

    /**
     * Unlike startTripDetectionSensors, this runs on the calling thread and does not set
     * isAutomaticTripDetection.
     */
    fun startLocationSensor() {
        locationSensor.start()
    }

    fun startSendingAltitudeData() {
        mainHandler.post { pressureSensor.start() }
    }

    fun startSendingMagnetometerData() {
        mainHandler.post { magnetometerSensor.start() }
    }

    fun startSendingMotionActivityData() {
        mainHandler.post { activityRecognitionSensor.start() }
    }

    /**
     * Motion streaming and activity recognition move in opposite directions: starting motion data
     * stops activity recognition, and stopSendingSensorData reverses both.
     */
    fun startSendingSensorData() {
        mainHandler.post {
            motionSensors.start()
            activityRecognitionSensor.stop()
        }
    }

    fun startSendingSteps() {
        mainHandler.post { pedometerSensor.start() }
    }

    /**
     * The flag is set before start() in the same posted block, so the sensor is already in
     * trip-detection mode when it starts.
     */
    fun startTripDetectionSensors() {
        mainHandler.post {
            locationSensor.isAutomaticTripDetection = true
            locationSensor.start()
        }
    }

    /**
     * Runs on the calling thread. A start block that was posted earlier but has not run yet can
     * still start a sensor after this returns.
     */
    fun stop() {
        locationSensor.stop()
        motionSensors.stop()
        pedometerSensor.stop()
        activityRecognitionSensor.stop()
        pressureSensor.stop()
        magnetometerSensor.stop()
    }

    fun stopSendingAltitudeData() {
        mainHandler.post { pressureSensor.stop() }
    }

    fun stopSendingMagnetometerData() {
        mainHandler.post { magnetometerSensor.stop() }
    }

    fun stopSendingMotionActivityData() {
        mainHandler.post { activityRecognitionSensor.stop() }
    }

    fun stopSendingSensorData() {
        mainHandler.post {
            motionSensors.stop()
            activityRecognitionSensor.start()
        }
    }

    fun stopSendingSteps() {
        mainHandler.post { pedometerSensor.stop() }
    }

    /**
     * Assigned once, in init, from the path of the native directory.
     */
    val writableStoragePath: String

    /**
     * Creates the "native" directory under the user dir, with any missing parents, if it does not
     * exist. Stores its path, passed through endingWithFileSeparator.
     */
    init {
        File(with(FileManager) { context.userDir }, "native").let {
            if (!it.exists()) {
                it.mkdirs()
            }
            writableStoragePath = it.path.endingWithFileSeparator()
        }
    }
}
