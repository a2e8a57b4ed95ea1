/*
 * Registers a listener for the device's magnetic-field sensor and passes each three-axis reading
 * to the native engine with a corrected timestamp. Registration and unregistration both lock the
 * native handler thread, and callbacks go to that thread's handler. Registration happens only
 * while that thread reports it is running.
 */
package com.brilabex.driving.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.brilabex.driving.jni.DrivingNative
import com.brilabex.driving.jni.NativeHandlerThread

class MagnetometerSensor(context: Context, nativeInterface: DrivingNative) : SensorBase(context, nativeInterface), SensorEventListener {
	private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
	private val magnetometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
	private val handlerThread: NativeHandlerThread = nativeInterface.nativeHandlerThread

	val isSupported: Boolean
		get() = magnetometer != null

	override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

	override fun onSensorChanged(event: SensorEvent?) {
		// Each event's timestamp goes to setReferenceTime, then through correctTime, before input.
		event ?: return

		val magneto = event.values ?: return
		setReferenceTime(event.timestamp)
		nativeInterface.inputMagnetometerData(correctTime(event.timestamp), magneto[0].toDouble(), magneto[1].toDouble(), magneto[2].toDouble())
	}

	override fun start() {
		if (isDisabled)
			return

		// Locking handlerThread while checking isRunning keeps registration from overlapping
		// anything that holds the same lock.
		synchronized(handlerThread) {
			if (handlerThread.isRunning) {
				// The number is the requested sampling period in microseconds, which the platform
				// treats as a hint. No listener is registered when the device has no such sensor.
				magnetometer?.let { sensorManager.registerListener(this, it, 19_608, handlerThread.handler) }
			}
		}
	}

	override fun stop() {
		synchronized(handlerThread) {
			sensorManager.unregisterListener(this)
		}
	}
}
