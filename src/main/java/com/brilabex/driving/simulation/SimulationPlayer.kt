/*
 * Replays a recorded trip into the native driving code on a background thread, as if the sensors
 * were live. start opens the binary little-endian files of a SimulationTrip and reads the first
 * record from each. It ties the earliest recorded timestamp to the current wall-clock time, then
 * repeatedly forwards whichever pending record is oldest to the native handler thread. The shared
 * running flag is set by start, cleared by stop or by running out of data, and checked by the
 * worker loop. Running-state changes reach the listener on the main thread.
 */
package com.brilabex.driving.simulation

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.common.io.LittleEndianDataInputStream
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.hertzToMillis
import com.brilabex.driving.jni.DrivingNative
import java.io.File
import java.io.FileInputStream
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToLong

internal class SimulationPlayer(
    private val nativeInterface: DrivingNative?,
    private val stateListener: (isRunning: Boolean) -> Unit,
) {

    private var thread: Thread? = null
    /**
     * Loop condition for the worker thread. Set to true just before the thread starts; cleared by
     * stop, by a new start, or when every stream is exhausted.
     */
    @Volatile
    private var simulationThreadRunning = AtomicBoolean(false)

    /**
     * Timestamp of the earliest first record of the trip. A value of 0.0 makes shiftTime pass
     * recorded times through unchanged.
     */
    @Volatile
    private var referenceTime: Double = 0.0

    /**
     * Wall-clock time in seconds at which playback began, paired with referenceTime to move
     * recorded times to the present.
     */
    @Volatile
    private var startTime: Double = 0.0

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posting through the main looper means stateListener always runs on the main thread, even
     * when called from the simulation thread.
     */
    private fun postStateChanged(running: Boolean) {
        mainHandler.post {
            stateListener(running)
        }
    }

    /**
     * Altimeter records are 24 bytes: pressure, altitude, time. With fewer bytes left, or no
     * stream, null is returned, which takes this source out of the merge loop. A partial trailing
     * record is never read.
     */
    private fun readAltimeter(altiReader: LittleEndianDataInputStream?): AltimeterData? {
        if (altiReader == null)
            return null

        return if (altiReader.available() < 3 * 8) {
            null
        } else {
            val pressure = altiReader.readDouble()
            val altitude = altiReader.readDouble()
            val time = altiReader.readDouble()
            AltimeterData(pressure, altitude, time)
        }
    }

    /**
     * GPS records are 64 bytes of doubles, with time first, followed by lat, lon, altitude,
     * horizontal accuracy, vertical accuracy, speed and bearing. Null is returned when less than a
     * full record remains.
     */
    private fun readGps(gpsReader: LittleEndianDataInputStream): GpsData? {
        return if (gpsReader.available() < 8 * 8) {
            null
        } else {
            val time = gpsReader.readDouble()
            val lat = gpsReader.readDouble()
            val lon = gpsReader.readDouble()
            val altitude = gpsReader.readDouble()
            val hAccuracy = gpsReader.readDouble()
            val vAccuracy = gpsReader.readDouble()
            val speed = gpsReader.readDouble()
            val bearing = gpsReader.readDouble()
            GpsData(lat, lon, time, hAccuracy, altitude, vAccuracy, speed, bearing)
        }
    }

    /**
     * Motion-activity records are six doubles (48 bytes): five activity values followed by the
     * timestamp. A null stream or a short tail yields null.
     */
    private fun readMotionActivity(maReader: LittleEndianDataInputStream?): MotionActivityData? {
        if (maReader == null)
            return null

        return if (maReader.available() < 6 * 8) {
            null
        } else {
            val stationary = maReader.readDouble()
            val walking = maReader.readDouble()
            val running = maReader.readDouble()
            val automotive = maReader.readDouble()
            val cycling = maReader.readDouble()
            val time = maReader.readDouble()
            MotionActivityData(stationary, walking, running, automotive, cycling, time)
        }
    }

    /**
     * Shared by the accelerometer and gyroscope streams. Each record holds x, y, z and time, 32
     * bytes in all.
     */
    private fun readMotionSensor(reader: LittleEndianDataInputStream): SensorData? {
        return if (reader.available() < 4 * 8) {
            null
        } else {
            val x = reader.readDouble()
            val y = reader.readDouble()
            val z = reader.readDouble()
            val time = reader.readDouble()

            SensorData(x, y, z, time)
        }
    }

    /**
     * Pedometer records are 12 bytes: a 4-byte int step count followed by a double time. This
     * differs from the other all-double layouts.
     */
    private fun readPedo(pedoReader: LittleEndianDataInputStream?): PedoData? {
        if (pedoReader == null)
            return null

        return if (pedoReader.available() < 4 + 8) {
            null
        } else {
            val steps = pedoReader.readInt()
            val time = pedoReader.readDouble()
            PedoData(steps, time)
        }
    }

    /**
     * Uses the first timestamp of each stream. If every entry is null, both times are left as they
     * were.
     */
    private fun setReferenceAndStartTime(sensorTimes: Array<Double?>) {
        val smallestValueIndex = smallestValueIndex(sensorTimes)
        if (smallestValueIndex >= 0) {
            sensorTimes[smallestValueIndex]?.let {
                referenceTime = it
                // simulation start time expressed in seconds
                startTime = Date().time / 1000.0
            }
        }
    }

    /**
     * Keeps the spacing of recorded events but moves them to the present. For example, with
     * referenceTime 1000.0 and startTime 5000.0, a record at 1000.5 becomes 5000.5.
     */
    private fun shiftTime(value: Double): Double {
        return if (referenceTime == 0.0) {
            value
        } else {
            startTime + value - referenceTime
        }
    }

    /**
     * Returns the index of the smallest value in an array
     * @return -1 when array is empty or contains only NaN or null values
     */
    private fun smallestValueIndex(array: Array<Double?>): Int {
        // Uses a strict less-than comparison, so null and NaN entries never win, and on a tie the
        // lower index is kept. For example, [2.0, null, 1.5] gives 2, and [null, null] gives -1.
        var index = -1
        var minimum = Double.POSITIVE_INFINITY

        if (array.isEmpty())
            return index

        for (i in array.indices) {
            array[i].let {
                if (it != null && it < minimum) {
                    minimum = it
                    index = i
                }
            }
        }
        return index
    }

    /**
     * @param name simulation file name pattern
     * @param tripDirectory where to find trip files to simulate
     * @param playbackSpeed trip playback speed, slow down(< 1) or speed up(> 1)
     */
    fun start(name: String, tripDirectory: String, playbackSpeed: Float = 1.0f) {
        // Invalid trips are logged and ignored. The returns below for missing files or a missing
        // native interface exit silently.
        val trip = SimulationTrip(name, File(tripDirectory))
        if (!trip.isValid) {
            Logger.logE("Simulation: failed to start trip (trip is not valid)!")
            return
        }

        if (trip.accFile == null) return
        if (trip.gyroFile == null) return
        if (trip.gpsFile == null) return
        if (nativeInterface == null) return

        // A previous playback is stopped and waited for, so two worker threads never feed the
        // native side at once.
        val thread = thread
        if (thread != null) {
            simulationThreadRunning.set(false)
            thread.join()
        }

        // Live sensors are switched off before replay and switched back on only after the worker
        // finishes.
        nativeInterface.platformInterface.disableSensors(true)

        simulationThreadRunning.set(true)

        // Any current trip is ended first, so the replay starts as a fresh trip with simulation
        // mode on.
        val simulationThread = Thread {
            postStateChanged(true)
            nativeInterface.manualEndTrip()
            nativeInterface.setSimulationEnabled(true)
            nativeInterface.manualStartTrip()

            Log.d("Driving", "Simulation thread started...")

            // Pause applied after each accelerometer record. It is scaled by applyPlaybackSpeed,
            // so a faster speed shortens it.
            val delay = 19608.hertzToMillis().applyPlaybackSpeed(playbackSpeed)

            /**
             * Create streams
             */
            val accStream = LittleEndianDataInputStream(FileInputStream(trip.accFile))
            val gyroStream = LittleEndianDataInputStream(FileInputStream(trip.gyroFile))
            val gpsStream = LittleEndianDataInputStream(FileInputStream(trip.gpsFile))
            val pedoStream =
                trip.pedoFile?.let { LittleEndianDataInputStream(FileInputStream(it)) }
            val maStream = trip.maFile?.let { LittleEndianDataInputStream(FileInputStream(it)) }
            val altiStream = trip.altiFile?.let { LittleEndianDataInputStream(FileInputStream(it)) }

            /**
             * Read the first values
             */
            var accData = readMotionSensor(accStream)
            var gyroData = readMotionSensor(gyroStream)
            var gpsData = readGps(gpsStream)
            var pedoData = readPedo(pedoStream)
            var maData = readMotionActivity(maStream)
            var altiData = readAltimeter(altiStream)

            /**
             * Set the reference and start time
             */
            setReferenceAndStartTime(
                arrayOf(
                    accData?.time,
                    gyroData?.time,
                    gpsData?.time,
                    pedoData?.time,
                    maData?.time,
                    altiData?.time
                )
            )

            // Each pass emits exactly one record: the one with the smallest pending timestamp
            // across all six sources. This interleaves the files in time order. Sources that
            // return null drop out.
            while (simulationThreadRunning.get()) {
                /**
                 * Get the index of a sensor which has smallest time, -1 when no data is left
                 */
                val index = smallestValueIndex(
                    arrayOf(
                        accData?.time,
                        gyroData?.time,
                        gpsData?.time,
                        pedoData?.time,
                        maData?.time,
                        altiData?.time
                    )
                )

                // Inputs are posted, not called directly, so the native calls run on its handler
                // thread. Each record's time is shifted before it is passed on.
                when (index) {
                    0 -> {
                        accData?.let {
                            nativeInterface.nativeHandlerThread.handler.post {
                                nativeInterface.inputAccData(
                                    shiftTime(it.time),
                                    it.x,
                                    it.y,
                                    it.z
                                )
                            }
                        }
                        // Only this branch sleeps, so the replay pace is set by the accelerometer
                        // records; other records are sent without waiting.
                        accData = readMotionSensor(accStream)
                        Thread.sleep(delay)
                    }
                    1 -> {
                        gyroData?.let {
                            nativeInterface.nativeHandlerThread.handler.post {
                                nativeInterface.inputGyroData(
                                    shiftTime(it.time),
                                    it.x,
                                    it.y,
                                    it.z
                                )
                            }
                        }
                        gyroData = readMotionSensor(gyroStream)
                    }
                    2 -> {
                        gpsData?.let {
                            nativeInterface.nativeHandlerThread.handler.post {
                                nativeInterface.inputGPSData(
                                    shiftTime(it.time),
                                    it.lat,
                                    it.lon,
                                    it.altitude,
                                    it.hAccuracy,
                                    it.vAccuracy,
                                    it.speed,
                                    it.bearing
                                )
                            }
                        }
                        gpsData = readGps(gpsStream)
                    }
                    3 -> {
                        pedoData?.let {
                            nativeInterface.nativeHandlerThread.handler.post {
                                nativeInterface.inputPedometerData(it.steps, shiftTime(it.time))
                            }
                        }
                        pedoData = readPedo(pedoStream)
                    }
                    4 -> {
                        maData?.let {
                            nativeInterface.nativeHandlerThread.handler.post {
                                nativeInterface.inputMotionActivityData(
                                    shiftTime(it.time),
                                    it.stationary,
                                    it.walking,
                                    it.running,
                                    it.automotive,
                                    it.cycling
                                )
                            }
                        }
                        maData = readMotionActivity(maStream)
                    }
                    5 -> {
                        altiData?.let {
                            nativeInterface.nativeHandlerThread.handler.post {
                                nativeInterface.inputAltitudeData(
                                    shiftTime(it.time),
                                    it.altitude,
                                    it.pressure
                                )
                            }
                        }
                        altiData = readAltimeter(altiStream)
                    }
                    else -> {
                        /**
                         * All streams ends - finish trip
                         */
                        simulationThreadRunning.set(false)
                    }
                }
            }

            /**
             * Close streams
             */
            accStream.close()
            gyroStream.close()
            gpsStream.close()
            pedoStream?.close()
            maStream?.close()
            altiStream?.close()

            // Discards inputs that were posted but have not yet run, before the trip is ended and
            // simulation mode is turned off.
            nativeInterface.nativeHandlerThread.handler.removeCallbacksAndMessages(null)
            nativeInterface.manualEndTrip()
            nativeInterface.setSimulationEnabled(false)
            // Sensors are re-enabled on the main thread, matching the listener notifications.
            mainHandler.post {
                nativeInterface.platformInterface.disableSensors(false)
            }
            postStateChanged(false)
            // Clearing the field lets a later start skip the join.
            this@SimulationPlayer.thread = null
            Log.d("Driving", "Simulation thread finished")
        }

        simulationThread.start()
        this.thread = simulationThread
    }


    /**
     * Cancel simulation and wait for simulation thread to finish.
     */
    fun stop() {
        // Blocks the caller until the worker leaves its loop, which may include a pending sleep,
        // and finishes cleanup.
        simulationThreadRunning.set(false)
        thread?.let {
            if (it.isAlive){
                it.join()
            }
        }

        thread = null
    }

}

/**
 * Scales a delay by the inverse of the speed. With a 10 ms delay, speed 2 gives 5 and speed 0.5
 * gives 20. Zero keeps the delay unchanged, and any negative speed turns it into 0.
 */
private fun Long.applyPlaybackSpeed(playbackSpeed: Float): Long {
    val ratio = when {
        playbackSpeed < 0f -> 0f
        playbackSpeed == 0f -> 1f
        else -> 1 / playbackSpeed
    }
    val value = ratio * this
    return value.roundToLong()
}
