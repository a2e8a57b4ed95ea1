/*
 * Turns motion-activity results from the mobile services into confidence fractions for the native
 * engine, and starts or stops the platform's activity updates. Start and stop both pass the same
 * two pending intents to MobileServicesWrapper. A configuration observer keeps isDisabledByUser
 * current and stops updates at once when it turns true. Starting needs support, no isDisabled flag
 * and no user opt-out, while stopping needs only support.
 */
package com.brilabex.driving.sensors

import android.app.PendingIntent
import android.content.Context

import com.brilabex.driving.Configuration
import com.brilabex.driving.DrivingService
import com.brilabex.driving.ObservableConfiguration
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.Utils
import com.brilabex.driving.jni.DrivingNative
import com.brilabex.driving.mobile_services.MobileServicesWrapper
import com.brilabex.driving.mobile_services.MotionActivityResult

class ActivityRecognitionSensor(context: Context, nativeInterface: DrivingNative) : SensorBase(context, nativeInterface) {
	companion object {
		const val DETECTION_INTERVAL_MILLIS = 3000L
	}

	private val transitionPendingIntent = DrivingService.getActivityTransitionPendingIntent(context)
	private val recognitionPendingIntent = DrivingService.getActivityRecognitionPendingIntent(context)

	val isSupported = Utils.isMobileServicesAvailable(context)
	/**
	 * Read once here; later changes arrive only through the observer added in init.
	 */
	var isDisabledByUser = Configuration.getOrCreate(context).disableMotionActivity
		private set

	/**
	 * The observer stays registered for this object's lifetime and stops updates whenever the user
	 * disables motion activity.
	 */
	init {
		if (!isSupported) {
			Logger.logD("ActivityRecognitionSensor is not supported")
		}

		//add listener for Configuration change
		ObservableConfiguration.addObserver { observable, o -> isDisabledByUser = (o as Configuration).disableMotionActivity; if (isDisabledByUser) stop() }
	}

	fun onActivityRecognition(motionActivityResult: MotionActivityResult) {
		if (!isSupported) return

		val time = motionActivityResult.timeInSec
		// Each percentage becomes a fraction; for example 85 gives 0.85.
		val inVehicle = motionActivityResult.vehicle.toDouble() / 100.0
		val onBicycle = motionActivityResult.bicycle.toDouble() / 100.0
		val walking = motionActivityResult.walking.toDouble() / 100.0
		val onFoot = motionActivityResult.still.toDouble() / 100.0
		val running = motionActivityResult.running.toDouble() / 100.0

		// The native call takes its arguments in a different order from the fields read above, so
		// each value must keep its position.
		nativeInterface.inputMotionActivityData(time, onFoot, walking, running, inVehicle, onBicycle)
	}

	override fun start() {
		// Only this path starts updates, so a user opt-out or isDisabled flag blocks registration
		// without throwing.
		if (isSupported && !isDisabled && !isDisabledByUser) {
			MobileServicesWrapper.startVehicleActivityRecognition(context, transitionPendingIntent, recognitionPendingIntent, DETECTION_INTERVAL_MILLIS)
		}
	}

	override fun stop() {
		if (isSupported) {
			MobileServicesWrapper.stopActivityRecognition(context, transitionPendingIntent, recognitionPendingIntent)
		}
	}
}
