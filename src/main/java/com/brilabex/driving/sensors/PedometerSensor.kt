/*
 * Forwards step-counter readings to the native layer. When start runs and the native thread is
 * running, the listener is registered on that thread with a 3-second sampling period. Unlike the
 * other sensors, it skips correctTime and stamps each reading with wall-clock seconds at the
 * moment of delivery.
 */
package com.brilabex.driving.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.brilabex.driving.jni.DrivingNative

internal class PedometerSensor(context: Context, nativeInterface: DrivingNative) : SensorBase(context, nativeInterface), SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val pedometer = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)

    val isSupported: Boolean
        get() = pedometer != null

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        event?.values?.let {
            // values[0] is the running step total from the step counter, truncated to Int. The
            // time is milliseconds divided by 1000.0, so 1500 ms gives 1.5.
            nativeInterface.inputPedometerData(it[0].toInt(), System.currentTimeMillis() / 1000.0)
        }
    }

    override fun start() {
        if (this.isDisabled) {
            return
        }

        val nativeThread = nativeInterface.nativeHandlerThread
        synchronized(nativeThread) {
            if (nativeThread.isRunning) {
                pedometer?.let {
                    sensorManager.registerListener(this, pedometer, SENSOR_DELAY, nativeThread.handler)
                }
            }
        }
    }

    override fun stop() {
        sensorManager.unregisterListener(this)
    }

    companion object {
        const val SENSOR_DELAY = 3000000
    }
}
