/*
 * Base class for location sources that checks each location, corrects its timestamp and sends it
 * to the native engine. Subclasses supply requestLocationUpdatesImpl. The factory picks the fused
 * or legacy subclass. Locations arrive through onNewLocations or pushLastKnownLocation and pass
 * through inputGpsData and calculateGpsTimeIfNeeded. A device clock offset is measured once and
 * kept in gpsTimeCompensation. Request modes run on a main-looper handler: timed high accuracy
 * later falls back to balanced power, and missing permission triggers a delayed retry. The started
 * flag gates both runnables, and stop cancels them.
 */
package com.brilabex.driving.sensors

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Handler

import com.brilabex.driving.core.common.isMockLocation
import com.brilabex.driving.core.common.isValid
import com.brilabex.driving.core.common.millisToSec
import com.brilabex.driving.core.common.toLogString
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.PermissionsUtils
import com.brilabex.driving.core.common.Utils
import com.brilabex.driving.jni.DrivingNative
import com.brilabex.driving.mobile_services.MobileServicesWrapper
import com.brilabex.driving.sensors.location.FusedLocationSensor
import com.brilabex.driving.sensors.location.LegacyLocationSensor

import java.util.Date
import kotlin.math.absoluteValue

abstract class LocationSensor(context: Context, nativeInterface: DrivingNative) : SensorBase(context, nativeInterface) {
	companion object {
		private const val LOCATIONS_COUNT_TO_APPROVE_TIME_COMPENSATION = 5
		private const val MAX_GPS_TIME_DIFF = 10_000L

		@JvmStatic
		val RETRY_REQ_LOCATION_UPDATES_DELAY = 30_000L
		@JvmStatic
		val SWITCH_TO_BALANCED_POWER_DELAY = 50_000L

		/**
		 * The fused sensor is used only when mobile services are present and all their permissions
		 * are granted; otherwise the legacy one is used.
		 */
		@JvmStatic
		fun getLocationSensor(context: Context, nativeInterface: DrivingNative): LocationSensor =
				if (Utils.isMobileServicesAvailable(context)) {
					if (MobileServicesWrapper.hasRequiredPermissions(context)) {
						FusedLocationSensor(context, nativeInterface)
					} else {
						Logger.logW("Mobile services have not all required permissions granted. Using legacy LocationProvider.")
						LegacyLocationSensor(context, nativeInterface)
					}
				} else {
					LegacyLocationSensor(context, nativeInterface)
				}
	}

	enum class LocationRequestType {
		None,
		HighAccuracy,
		BalancedPower
	}

	/**
	 * Null until the offset is settled; after that every timestamp is shifted by this value, in
	 * milliseconds.
	 */
	private var gpsTimeCompensation: Long? = null
	/**
	 * Wall-clock threshold in milliseconds that the balanced-power runnable must exceed before it
	 * switches.
	 */
	private var timeOfSwitchToBalancedPower: Long = 0L

	var isAutomaticTripDetection = false

	var pendingLocationUpdate = LocationRequestType.None
		set(value) {
			if (field != value) {
				field = value
			}
		}

	var started: Boolean = false

	var isLongTermHighAccuracy = false

	/**
	 * Both runnables below are posted here, so they run on the main thread.
	 */
	val handler = Handler(context.mainLooper)
	private val locationsToCompensate: MutableList<Location> = mutableListOf()
	private val locationsToCompensateDiffs: MutableList<Long> = mutableListOf()

	var locationRequestTimeout: Long = 0L

	private fun calculateGpsTimeIfNeeded(location: Location): Long {
		var timeMillis = location.time

		// Returns the corrected time, or -1 when the location is buffered to be sent later.
		val compensation = gpsTimeCompensation
		if (compensation != null) {
			// we already have calculated the time compensation, we can continue with the GPS
			timeMillis += compensation
		} else {
			// we should calculate the GPS time compensation
			val currentTime = Date().time
			val timeDiff = currentTime - timeMillis

			// For example, a fix 30 s behind the clock gives 30000, beyond the 10000 limit, so it
			// is buffered.
			if (timeDiff.absoluteValue <= MAX_GPS_TIME_DIFF) {
				// no need to compensate the time - GPS provides right time (within max diff range)
				gpsTimeCompensation = 0

				// Compensation is already 0, so each buffered location passes straight through
				// when sent again.
				locationsToCompensate.forEach {
					inputGpsData(it)
				}
				locationsToCompensate.clear()
				locationsToCompensateDiffs.clear()
			} else {
				locationsToCompensate.add(location)
				locationsToCompensateDiffs.add(timeDiff)

				if (locationsToCompensate.size >= LOCATIONS_COUNT_TO_APPROVE_TIME_COMPENSATION) {
					// the number of collected locations with possibly wrong time reached the limit
					val sortedTimeDiffs = locationsToCompensateDiffs.sorted()
					// With diffs 12000, 15000, 11000, 14000, 13000, sorting gives index 5/2=2, so
					// 13000 ms.
					gpsTimeCompensation = sortedTimeDiffs[locationsToCompensateDiffs.size / 2]  // median

					Logger.logW("GPS time will be compensated by $gpsTimeCompensation milliseconds.")

					// The current location is already in this list, so it is sent here once.
					// Returning -1 below keeps it from being sent twice.
					locationsToCompensate.forEach {
						inputGpsData(it)
					}
					locationsToCompensate.clear()
					locationsToCompensateDiffs.clear()
				}

				// we need to continue once the compensation time is calculated
				return -1L
			}
		}

		return timeMillis
	}

	// pass location data to the native interface
	private fun inputGpsData(location: Location) {
		// Check if location is from mock provider
		if (location.isMockLocation && !nativeInterface.getDeveloperMode()) {
			Logger.logE("Location is ignored because it is from mock provider.")
			return
		}

		val timeMillis = calculateGpsTimeIfNeeded(location)
		if (timeMillis < 0)
			return

		// Missing fields go to the native engine as -1.0.
		val verticalAccuracy = if (location.hasVerticalAccuracy()) location.verticalAccuracyMeters.toDouble() else -1.0
		val speed = if (location.hasSpeed()) location.speed.toDouble() else -1.0
		val bearing = if (location.hasBearing()) location.bearing.toDouble() else -1.0
		val accuracy = if (location.hasAccuracy()) location.accuracy.toDouble() else -1.0
		val altitude = if (location.hasAltitude()) location.altitude else -1.0

		Logger.logD("GPS -> " + location.toLogString())

		nativeInterface.inputGPSData(timeMillis.millisToSec(), location.latitude, location.longitude, altitude, accuracy, verticalAccuracy, speed, bearing)
	}

	fun onActivityInVehicleDetected() {
		Logger.logD("Detected new activity: IN_VEHICLE")
		requestLocationUpdates(LocationRequestType.HighAccuracy, SWITCH_TO_BALANCED_POWER_DELAY)
	}

	open fun onGeofenceExit(location: Location) {}

	open fun onNewLocations(locations: List<Location>) {
		for (location in locations) {
			if (location.isValid()) {
				// process location's data in JNI
				inputGpsData(location)
			} else {
				Logger.logE("GPS -> Invalid location " + location.toLogString())
			}
		}
	}

	// feeds the last known location of the best fine provider to the native interface
	fun pushLastKnownLocation() {
		// Returns without input when no manager, provider, permission or cached location exists.
		val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return

		val criteria = Criteria().apply {
			accuracy = Criteria.ACCURACY_FINE
		}

		val locationProviderName = locationManager.getBestProvider(criteria, true) ?: return
		val lastKnownLocation = try {
			locationManager.getLastKnownLocation(locationProviderName)
		} catch (e: SecurityException) {
			e.printStackTrace()
			return
		} ?: return
		inputGpsData(lastKnownLocation)
	}

	private val retryReqLocationUpdatesRunnable = Runnable {
		// Reuses the saved type and timeout.
		if (started && pendingLocationUpdate != LocationRequestType.None) {
			requestLocationUpdates(pendingLocationUpdate, locationRequestTimeout)
		}
	}

	private val switchToBalancedPowerRunnable = Runnable {
		// isLongTermHighAccuracy and the time threshold are checked again at run time, since a
		// later request may have changed them.
		if (started && !isLongTermHighAccuracy && Date().time > timeOfSwitchToBalancedPower) {
			requestLocationUpdates(LocationRequestType.BalancedPower)
		}
	}

	fun requestLocationUpdates(type: LocationRequestType, timeout: Long = 0) {
		if (isDisabled)
			return

		if (type == LocationRequestType.None)
			return

		// An open-ended high-accuracy request is not cut short by a timed one.
		if (isLongTermHighAccuracy && type == LocationRequestType.HighAccuracy && timeout > 0) {
			return
		}

		// Cancelled so that at most one copy of each runnable is pending.
		handler.removeCallbacks(retryReqLocationUpdatesRunnable)
		handler.removeCallbacks(switchToBalancedPowerRunnable)

		Logger.logD("requestLocationUpdates $type timeout=$timeout", onlyInDeveloperMode = true)

		// HighAccuracy with 50000 gives a 50000 timeout and no long-term flag. HighAccuracy with 0
		// sets the long-term flag. Any other type stores 0.
		locationRequestTimeout = if (timeout > 0 && type == LocationRequestType.HighAccuracy) timeout else 0
		isLongTermHighAccuracy = type == LocationRequestType.HighAccuracy && locationRequestTimeout == 0L

		if (!PermissionsUtils.checkLocationPermission(context)) {
			Logger.logD("requestLocationUpdates -> permissions not granted", onlyInDeveloperMode = true)
			retryRequestLocationUpdates(type)
		} else if (requestLocationUpdatesImpl(type) && timeout > 0) {
			handler.postDelayed(switchToBalancedPowerRunnable, timeout)
			// With a 50000 timeout at time t, the threshold is t+49000, so the runnable posted for
			// t+50000 passes the check.
			timeOfSwitchToBalancedPower = Date().time + timeout - 1_000L // subtract one second to avoid too early switching to power effective mode
		}
	}

	abstract fun requestLocationUpdatesImpl(type: LocationRequestType): Boolean

	fun retryRequestLocationUpdates(type: LocationRequestType) {
		// The requested type is saved so the retry repeats it after 30 s.
		pendingLocationUpdate = type
		handler.postDelayed(retryReqLocationUpdatesRunnable, RETRY_REQ_LOCATION_UPDATES_DELAY)
	}

	override fun start() {
		started = true
	}

	override fun stop() {
		started = false

		handler.removeCallbacks(retryReqLocationUpdatesRunnable)
		handler.removeCallbacks(switchToBalancedPowerRunnable)
	}
}
