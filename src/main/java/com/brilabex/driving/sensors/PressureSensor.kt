/*
 * Turns barometer readings into altitude relative to the first reading and sends them to the
 * native layer once per second. Support is decided by the barometer system feature, but start and
 * stop also do nothing when no pressure sensor could be obtained. The first event reports 0.0 and
 * stores its altitude; each later event reports its difference from that stored value.
 */
package com.brilabex.driving.sensors

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.jni.DrivingNative

internal class PressureSensor(context: Context, nativeInterface: DrivingNative) : SensorBase(context, nativeInterface), SensorEventListener {

    private val sensorManager: SensorManager?
    private val pressureSensor: Sensor?
    private var firstAltitude: Float? = null

    val isSupported: Boolean

    init {
        // isSupported comes from the package manager feature, not from whether getDefaultSensor
        // returned a sensor.
        isSupported = context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER)
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        pressureSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PRESSURE)
        if (!isSupported) {
            Logger.logD("Pressure sensor is not supported")
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return

        setReferenceTime(event.timestamp)
        // Altitude in meters, computed from the standard sea-level pressure and the measured
        // pressure in hPa.
        val altAhead = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, event.values[0])
        // Accuracy scales with pressure, so 1000 hPa gives 100.0.
        val accuracy = event.values[0] * 0.1
        val firstAltitude = firstAltitude
        val correctedTime = correctTime(event.timestamp)
        if (firstAltitude == null) {
            nativeInterface.inputAltitudeData(correctedTime, 0.0, accuracy)
            this.firstAltitude = altAhead
        } else {
            // If the stored first altitude was 120 m and this reading gives 123.5 m, 3.5 is sent.
            nativeInterface.inputAltitudeData(correctedTime, (altAhead - firstAltitude).toDouble(), accuracy)
        }
    }

    override fun start() {
        if (this.isDisabled) {
            return
        }

        if (isSupported) {
            val nativeThread = nativeInterface.nativeHandlerThread
            synchronized(nativeThread) {
                if (nativeThread.isRunning) {
                    if (pressureSensor == null) {
                        return
                    }
                    sensorManager?.registerListener(this, pressureSensor, SENSOR_DELAY_1_SEC, nativeThread.handler)
                }
            }
        }
    }

    override fun stop() {
        if (isSupported) {
            if (pressureSensor == null) {
                return
            }
            sensorManager?.unregisterListener(this)
        }
    }

    companion object {
        const val SENSOR_DELAY_1_SEC = 1000000
    }
}
