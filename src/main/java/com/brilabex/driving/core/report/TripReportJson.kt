/*
 * Builds the JSON object for a finished TripReport and defines the tables that turn enums into the
 * strings written in it. TripReport.toJson is the only function here that other files can call. It
 * adds header fields taken from the context, the current user and LibSettings, then hands off to
 * private toJson extensions that nest the vehicle, platform, events and trip segments, each
 * segment with its Location trajectory. Every timestamp goes through iso8601. A when expression
 * that has no else branch must cover every constant, so adding a constant to one of those types
 * requires a new string here.
 */
package com.brilabex.driving.core.report

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import com.brilabex.driving.FuelType
import com.brilabex.driving.LibSettings
import com.brilabex.driving.UserType
import com.brilabex.driving.VehicleSettings
import com.brilabex.driving.VehicleType
import com.brilabex.driving.core.common.Utils
import com.brilabex.driving.core.common.getAppVersion
import com.brilabex.driving.core.common.iso8601
import com.brilabex.driving.core.user.UserManager
import com.brilabex.driving.data.TripEvent
import com.brilabex.driving.data.TripEventType
import com.brilabex.driving.data.TripReport
import com.brilabex.driving.trips.MotionType
import com.brilabex.driving.trips.TripEndReason
import com.brilabex.driving.trips.TripSegment
import com.brilabex.driving.trips.TripStartReason
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.TimeZone

/**
 * Written as the report's top-level "version" field, separate from the libraryVersion string.
 */
const val JSON_REPORT_VERSION = "2.0.0"

/**
 * Gives each event type its report name; Harsh has no specific name and is sent as "unknown", the
 * same string the other tables use for unset values.
 */
private fun TripEventType.eventTypeReportString(): String {
    return when (this) {
        TripEventType.Harsh -> "unknown"
        TripEventType.Acceleration -> "acceleration"
        TripEventType.Braking -> "braking"
        TripEventType.Cornering -> "cornering"
        TripEventType.Distraction -> "distraction"
        TripEventType.Speeding -> "speeding"
        TripEventType.PotHole -> "pothole"
        TripEventType.HoleInData -> "holeInData"
        TripEventType.CarCrash -> "carCrash"
        TripEventType.TailGating -> "tailgating"
        TripEventType.Traffic -> "traffic"
        TripEventType.DashcamStart -> "dashcamStart"
        TripEventType.DashcamEnd -> "dashcamEnd"
    }
}

/**
 * Falls back to "N/A" when Utils.getPackageVersion returns null, so the field is always a string.
 */
private fun Context.getMobileServicesVersion(): String {
    return Utils.getPackageVersion(this, "com.google.android.gms")?.toString() ?: "N/A"
}

/**
 * The sensor flags come from declared system features, so they record whether the device
 * advertises the sensor, not whether it is reading.
 */
private fun getPlatformInfoJson(context: Context): JSONObject {
    return JSONObject().apply {
        put("hasProximity", context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY))
        put("hasGyroscope", context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE))
        put("hasCompass", context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS))
        put("osPlatform", "Android")
        put("osVersion", Build.VERSION.SDK_INT.toString())
        put("deviceModel", Utils.getDeviceName())
        put("mobileServicesVersion", context.getMobileServicesVersion())
    }
}

private fun getTimezone(): String {
    val tz = TimeZone.getDefault()
    // dstSavings is included only when daylight time is in effect now. Example: raw +1h with 1h
    // savings in effect gives 7200000 ms, so hrs 2, mins 0, "+0200".
    val offset = tz.getOffset(System.currentTimeMillis())
    // Integer division truncates toward zero, and mins uses the absolute remainder. Example: an
    // offset of -19800000 ms gives hrs -5 and mins 30, so the result is "-0530".
    val hrs = offset / 3600000
    val mins = Math.abs(offset % 3600000) / 60000
    return String.format("%s%02d%02d", if (hrs > 0) '+' else '-', Math.abs(hrs), mins)
}

private fun Array<Location>.toJson(): JSONArray {
    return JSONArray().also { array ->
        forEach { array.put(it.toJson()) }
    }
}

private fun Array<TripEvent>.toJson(): JSONArray {
    return JSONArray().also { array ->
        forEach { array.put(it.toJson()) }
    }
}

private fun Array<TripSegment>.toJson(): JSONArray {
    return JSONArray().also { array ->
        forEach { array.put(it.toJson()) }
    }
}

/**
 * Accuracy and speed are written in the metres and metres per second that Location reports; the
 * epoch-millisecond time is converted to ISO 8601.
 */
private fun Location.toJson(): JSONObject = JSONObject().apply {
    put("lat", latitude)
    put("lon", longitude)
    put("date", Date(time).iso8601())
    put("accuracy", accuracy)
    put("speedMs", speed)
}

private fun VehicleSettings.toJson(): JSONObject = JSONObject().apply {
    // When vehicleId is null the key is left out entirely rather than written as a JSON null.
    vehicleId?.let {
        put("vehicleId", it)
    }
    put("type", vehicleType.toReportString())
    put("maxSpeedKm", maxSpeedKph)
    put("weight", weightKg)
    put("height", heightMm)
    put("length", lengthMm)
    put("trailers", trailers)
    put("axles", axles)
    put("fuelType", fuelType.toReportString())
    put("hazmat", hazmat)
}

private fun TripEvent.toJson(): JSONObject = JSONObject().apply {
    put("position", position.toJson())
    put("date", time.iso8601())
    put("type", eventType.eventTypeReportString())
    // Dashcam start and end markers carry only the vision flag; every other event type gets peak,
    // average and duration instead.
    if (eventType == TripEventType.DashcamStart || eventType == TripEventType.DashcamEnd) {
        put("visionEnabled", hasVision)
    } else {
        put("peakValue", maxSize)
        // The average is the sum of samples divided by their count, or 0 when there are no
        // samples, which avoids dividing by zero. Example: a sum of 12.0 over 4.0 samples gives
        // 3.0.
        put("avgValue", if (numSamples == 0.0) 0 else sumOfSamples / numSamples)
        put("durationSeconds", length)
    }
}

/**
 * The user fields come from UserManager's current user, and the vehicle info is read from
 * preferences again on every call, so the output reflects settings at serialization time, not trip
 * time.
 */
internal fun TripReport.toJson(context: Context, libSettings: LibSettings): JSONObject = JSONObject().apply {
    put("version", JSON_REPORT_VERSION)
    put("libraryVersion", "2.3.3")
    put("appId", context.packageName)
    put("appVersion", context.getAppVersion())
    UserManager.apply {
        put("userId", getCurrentUser().userId)
        put("clientId", getCurrentUser().clientId)
        put("userIdType", getCurrentUser().userType.toReportString())
    }
    put("timeZone", getTimezone())
    put("country", libSettings.countryIso)
    put("libFlavor", "gms")
    put("dataValidityScore", validityScore)
    put("vehicleInfo", VehicleSettings.createFromPrefs(context).toJson())
    put("platformInfo", getPlatformInfoJson(context))
    put("startTime", startTime.iso8601())
    put("endTime", endTime.iso8601())
    put("startReason", startReason.toReportString())
    put("endReason", endReason.toReportString())

    // The array helpers write one JSON object per element and keep the order of the source arrays.
    put("events", events.toJson())
    put("tripParts", segments.toJson())
}

private fun TripSegment.toJson(): JSONObject = JSONObject().apply {
    put("type", motionType.toReportString())
    put("startTime", startTime.iso8601())
    put("endTime", endTime.iso8601())
    put("probabilityOfCycling", probabilityOfCycling)
    put("probabilityOfFlying", probabilityOfFlying)
    put("distanceMeters", traveledDistanceMeters.toDouble())
    put("trajectory", trajectory.toJson())
}

private fun FuelType.toReportString(): String {
    return when (this) {
        FuelType.Diesel -> "diesel"
        FuelType.Unleaded -> "unleaded"
        FuelType.SuperUnleaded -> "super unleaded"
        FuelType.LPG -> "LPG"
        FuelType.CNG -> "CNG"
        FuelType.BioEthanol -> "bio ethanol"
        FuelType.Electric -> "electric"
        FuelType.Hydrogen -> "hydrogen"
        FuelType.NotSet -> "unknown"
    }
}

/**
 * In userIdType, "login" marks a signed-in user and "device" marks a device-identified one.
 */
private fun UserType.toReportString(): String {
    return when (this) {
        UserType.User -> "login"
        UserType.Device -> "device"
    }
}

private fun VehicleType.toReportString(): String {
    return when (this) {
        VehicleType.Car -> "car"
        VehicleType.Van -> "van"
        VehicleType.Truck -> "truck"
        VehicleType.Camper -> "camper"
        VehicleType.RV_Bus -> "rv/bus"
        VehicleType.Motorcycle -> "motorcycle"
        VehicleType.NotSet -> "unknown"
    }
}

/**
 * Only Walking maps to "walk"; any other motion type, including ones added later, is reported as
 * "drive".
 */
private fun MotionType.toReportString(): String {
    return when (this) {
        MotionType.Walking -> "walk"
        else -> "drive"
    }
}

private fun TripEndReason.toReportString(): String {
    return when (this) {
        TripEndReason.Manual -> "manual"
        TripEndReason.GpsGap -> "gpsGap"
        TripEndReason.MaxTripDuration -> "maxTripDuration"
        TripEndReason.MotionActivity -> "motionActivity"
        TripEndReason.Steps -> "steps"
        TripEndReason.TimeoutNotMoving -> "timeoutNotMoving"
        TripEndReason.Unknown -> "unknown"
    }
}

private fun TripStartReason.toReportString(): String {
    return when (this) {
        TripStartReason.Gps -> "gps"
        TripStartReason.Manual -> "manual"
        TripStartReason.MotionActivity -> "motionActivity"
        TripStartReason.Unknown -> "unknown"
    }
}
