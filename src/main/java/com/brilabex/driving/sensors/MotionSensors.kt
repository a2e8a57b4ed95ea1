/*
 * Streams accelerometer and gyroscope readings into the native layer. start registers this object
 * as the listener for whichever of the two sensors is usable, with events delivered on the native
 * handler thread at about 51 Hz, and takes a partial wake lock. stop unregisters the listener and
 * releases the lock; both methods do this while synchronized on the native thread object. For each
 * event, the reference time is fixed first, then the timestamp goes through correctTime before the
 * three axis values are passed on.
 */
package com.brilabex.driving.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import com.brilabex.driving.core.common.Utils
import com.brilabex.driving.jni.DrivingNative

internal class MotionSensors(context: Context, nativeInterface: DrivingNative) : SensorBase(context, nativeInterface), SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val gyro = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    /**
     * A gyroscope flagged by Utils.isVirtualGyroscope is treated as unsupported and is never
     * registered.
     */
    private val isVirtualGyro = gyro != null && Utils.isVirtualGyroscope(gyro)
    private val wakeLock: PowerManager.WakeLock

    val isAccelerometerSupported: Boolean
        get() = accelerometer != null

    val isGyroscopeSupported: Boolean
        get() = gyro != null && !isVirtualGyro

    init {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null || event.values == null) return

        setReferenceTime(event.timestamp)
        if (event.sensor == accelerometer) {
            // Converts m/s² to g and flips the sign, so 9.81 m/s² becomes about -1.0.
            val values = event.values.map { i -> i * MPS2_TO_G * -1 }.toFloatArray()
            nativeInterface.inputAccData(correctTime(event.timestamp), values[0].toDouble(), values[1].toDouble(), values[2].toDouble())
        } else if (event.sensor == gyro) {
            nativeInterface.inputGyroData(correctTime(event.timestamp), event.values[0].toDouble(), event.values[1].toDouble(), event.values[2].toDouble())
        }
    }

    override fun start() {
        if (this.isDisabled) {
            return
        }

        val nativeThread = nativeInterface.nativeHandlerThread
        synchronized(nativeThread) {
            if (nativeThread.isRunning) {
                accelerometer?.let {
                    // A sampling period of 19608 µs gives 1,000,000 / 19608 ≈ 51 readings per
                    // second.
                    sensorManager.registerListener(this, accelerometer, SENSOR_DELAY_51HZ, nativeThread.handler)
                }
                gyro?.takeIf { !isVirtualGyro }?.let {
                    sensorManager.registerListener(this, gyro, SENSOR_DELAY_51HZ, nativeThread.handler)
                }
            }
            // The timeout is in milliseconds: 90,000,000 ms is 25 hours, so the lock lapses on its
            // own if stop is never called.
            wakeLock.acquire(WAKE_LOCK_TIMEOUT)
        }
    }

    override fun stop() {
        val nativeThread = nativeInterface.nativeHandlerThread
        synchronized(nativeThread) {
            sensorManager.unregisterListener(this)
            // Releasing a lock that is not held, for example after its timeout has expired,
            // throws, so the release is guarded.
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
        }
    }

    companion object {
        const val WAKE_LOCK_TIMEOUT = 90000000L
        const val WAKE_LOCK_TAG = "Driving:MotionSensors"
        const val SENSOR_DELAY_51HZ = 19608
        const val MPS2_TO_G = 0.101972f
    }
}
