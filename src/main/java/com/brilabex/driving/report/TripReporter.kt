/*
 * Turns a finished TripReport into a JSON document, writes it into its own folder under the user's
 * reports directory, and schedules a uniquely named WorkManager job to upload stored reports. The
 * entry point, addTrip, first stamps the current user's last-update time. Unless uploads are
 * disabled in the configuration, it then builds the JSON, saves it and calls sendReports.
 * sendReports picks a network constraint from the configuration and replaces any queued upload job
 * of the same name, so repeated calls leave one job. The configuration and vehicle settings
 * objects are obtained once, when the reporter is constructed.
 */
package com.brilabex.driving.report

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.brilabex.driving.Configuration
import com.brilabex.driving.FuelType
import com.brilabex.driving.LibSettings
import com.brilabex.driving.ObservableConfiguration
import com.brilabex.driving.VehicleSettings
import com.brilabex.driving.VehicleType
import com.brilabex.driving.core.common.millisToSec
import com.brilabex.driving.data.toInt
import com.brilabex.driving.data.TripReport
import com.brilabex.driving.loggers.Logger
import com.brilabex.driving.user.UserManager
import com.brilabex.driving.utils.FileManager
import com.brilabex.driving.utils.Utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import org.json.JSONArray
import org.json.JSONObject

/**
 * Stores finished trips on the disk in JSON format and schedules their upload to the backend.
 */
internal class TripReporter(val context: Context) {

    /**
     * Prefers the currently published configuration and reads it from preferences only when none
     * is set.
     */
    private val config: Configuration = ObservableConfiguration.value ?: Configuration.createFromPrefs(context)

    private val vehicleSettings: VehicleSettings = VehicleSettings.createFromPrefs(this.context)

    /**
     * Loaded on first use, which happens when a report's JSON is first built.
     */
    private val libSettings: LibSettings by lazy { LibSettings.get(context) }

    /**
     * Shared by enqueue and cancel calls; all code that schedules or cancels the upload job must
     * use this exact name.
     */
    companion object { const val WORKER_NAME = "UploadTripWorker" }

    fun addTrip(tripReport: TripReport) {
        // The timestamp is written even when uploads are disabled, because the early return comes
        // after this block.
        UserManager.getCurrentUser().apply {
            this.lastUpdatedTimestamp = Date().time
            UserManager.writeUser(this)
        }
        if (config.dontUploadTrips) return
        // The trip is saved before the job is scheduled, so the file exists by the time the upload
        // is queued. A failed save is only logged, and the job is still scheduled.
        val json = createJson(tripReport)
        saveTripJson(json)
        sendReports()
    }

    fun cancelUpload() {
        WorkManager.getInstance(context).cancelUniqueWork(WORKER_NAME)
    }

    fun sendReports() {
        // With uploads disabled, a pending upload job is cancelled rather than left in the queue.
        if(config.dontUploadTrips) {
            WorkManager.getInstance(context).cancelUniqueWork(WORKER_NAME)
            return
        }
        // If mobile data and roaming are both allowed, any connection works. If mobile data is
        // allowed without roaming, any non-roaming connection works. Otherwise only unmetered
        // networks qualify.
        val networkType = if(config.sendOnMobileData) {
            if(config.sendInRoaming)
                NetworkType.CONNECTED
            else
                NetworkType.NOT_ROAMING
        } else {
            NetworkType.UNMETERED
        }
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(networkType)
            .build()
        // Failed runs retry with exponential backoff starting from one minute.
        val workRequest = OneTimeWorkRequest.Builder(UploadTripWorker::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
            .build()
        // REPLACE cancels any pending or running job with this name before queuing the new
        // request.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(WORKER_NAME, ExistingWorkPolicy.REPLACE, workRequest)
    }

    /**
     * Creates JSON from [TripReport].
     *
     * @param tripReport [TripReport] to be parsed.
     * @return JSON String.
     */
    private fun createJson(tripReport: TripReport): String {
        // These keys and string values form the upload format, so renaming any of them changes
        // what the backend receives. Start and end reasons are mapped from enum ordinals, so
        // reordering those enum constants would change the strings sent.
        val tripJson = JSONObject()
        tripJson.put("version", "1.16.4")
        tripJson.put("appID", context.packageName)
        tripJson.put("appVersion", getAppVersion())
        tripJson.put("userID", UserManager.getCurrentUser().userId)
        tripJson.put("clientID", UserManager.getCurrentUser().clientId)
        tripJson.put("timeZone", getTimezone())
        tripJson.put("startTime", Utils.getISO8601Date(tripReport.startTime.time))
        tripJson.put("endTime", Utils.getISO8601Date(tripReport.endTime.time))
        tripJson.put("startReason", getTripStartReasonString(tripReport.startReason.ordinal))
        tripJson.put("endReason", getTripEndReasonString(tripReport.endReason.ordinal))
        tripJson.put("traveledDistance", tripReport.traveledDistance)
        tripJson.put("vehicleType", getVehicleTypeString())
        tripJson.put("vehicleMaxSpeed", vehicleSettings.maxSpeedKph)
        tripJson.put("vehicleWeight", vehicleSettings.weightKg)
        tripJson.put("vehicleLength", vehicleSettings.lengthMm)
        tripJson.put("vehicleTrailers", vehicleSettings.trailers)
        tripJson.put("vehicleAxles", vehicleSettings.axles)
        tripJson.put("vehicleFuelType", getFuelTypeString())
        tripJson.put("vehicleHazmat", vehicleSettings.hazmat)
        tripJson.put("country", libSettings.countryIso)
        tripJson.put("osPlatform", "Android")
        tripJson.put("osVersion", Build.VERSION.SDK_INT.toString())
        tripJson.put("deviceModel", getDeviceName())
        tripJson.put("hasGyroscope", context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE))
        // Reports the highest probability found across all segments; a trip with no segments
        // reports 0.
        tripJson.put("probabilityOfCycling", tripReport.segments.maxOfOrNull { it.probabilityOfCycling } ?: 0f)
        tripJson.put("probabilityOfFlying", tripReport.segments.maxOfOrNull { it.probabilityOfFlying } ?: 0f)
        tripJson.put("libFlavor", "gms")
        tripJson.put("mobileServicesVersion", getMobileServicesVersion())

        val events = JSONArray()
        for (event in tripReport.events) {
            val eventJson = JSONObject()
            eventJson.put("peakValue", event.maxSize)
            eventJson.put("timestamp", event.time.time.millisToSec())
            // Divides the sum by the sample count, but a count of zero yields 0 instead of
            // dividing by zero.
            eventJson.put("avgValue", if (event.numSamples == 0.0) 0 else (event.sumOfSamples / event.numSamples))
            eventJson.put("type", getEventType(event.eventType.toInt()))
            eventJson.put("duration", event.length)
            eventJson.put("position", posToJson(event.position))
            events.put(eventJson)
        }
        tripJson.put("events", events)

        val trajectory = JSONArray()
        // Points from every segment are concatenated in segment order into a single flat array.
        for (pos in tripReport.segments.flatMap { it.trajectory.asList() }) {
            trajectory.put(posToJson(pos))
        }
        tripJson.put("trajectory", trajectory)

        return tripJson.toString()
    }

    /**
     * Returns an empty string when the package is not found or has no versionName.
     */
    private fun getAppVersion(): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        ""
    }

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The check ignores case. For example, manufacturer "Maker" with model "maker M1" gives
        // "Maker M1", while model "M1" gives "Maker M1" built from both parts.
        return if (model.lowercase(Locale.US).startsWith(manufacturer.lowercase(Locale.US))) {
            model.capitalize()
        } else {
            manufacturer.capitalize() + " " + model
        }
    }

    /**
     * Takes a numeric event type code. Code 0 becomes "unknown", while any code not listed becomes
     * "other".
     */
    private fun getEventType(eventType: Int): String = when(eventType) {
        1 -> "acceleration"
        5 -> "speeding"
        2 -> "braking"
        3 -> "cornering"
        4 -> "distraction"
        10 -> "carCrash"
        8 -> "pothole"
        11 -> "tailgating"
        9 -> "holeInData"
        12 -> "traffic"
        0 -> "unknown"
        else -> "other"
    }

    private fun getFuelTypeString(): String {
        return when (vehicleSettings.fuelType) {
            FuelType.Diesel -> "diesel"
            FuelType.BioEthanol -> "bio ethanol"
            FuelType.CNG -> "CNG"
            FuelType.Electric -> "electric"
            FuelType.LPG -> "LPG"
            FuelType.SuperUnleaded -> "super unleaded"
            FuelType.Unleaded -> "unleaded"
            else -> ""
        }
    }

    /**
     * Reports the installed version of the Google Play services package, or "N/A" when Utils
     * returns null for it.
     */
    private fun getMobileServicesVersion(): String {
        return Utils.getPackageVersion(context, "com.google.android.gms")?.toString() ?: "N/A"
    }

    /**
     * Uses the offset in effect now, including daylight saving only when it applies. For example,
     * 7200000 ms gives 2 hours and 0 minutes, which formats as "+0200". A zero total takes the '-' sign.
     */
    private fun getTimezone(): String = TimeZone.getDefault().let {
        // Hours truncate toward zero and minutes use the absolute remainder. For example,
        // -16200000 ms gives hours -4 and minutes 30, which formats as "-0430". Likewise, 19800000
        // ms gives "+0530".
        val timeZoneMillis = it.getOffset(Date().time)
        val hours = timeZoneMillis.div(3600000)
        val remainingMinutes = abs(timeZoneMillis % 3600000) / 60000
        return@let String.format("%s%02d%02d", if (hours > 0) '+' else '-', abs(hours), remainingMinutes)
    }

    /**
     * Takes the enum ordinal; any ordinal not listed, including 0, maps to "unknown".
     */
    private fun getTripEndReasonString(tripEndReason: Int): String = when(tripEndReason) {
        1 -> "manual"
        6 -> "motionActivity"
        3 -> "gpsGap"
        5 -> "maxTripDuration"
        2 -> "timeoutNotMoving"
        4 -> "steps"
        else -> "unknown"
    }

    /**
     * Works like the end-reason mapping: ordinals 1 to 3 have names, and everything else is
     * "unknown".
     */
    private fun getTripStartReasonString(tripStartReason: Int): String = when(tripStartReason) {
        1 -> "manual"
        3 -> "motionActivity"
        2 -> "gps"
        else -> "unknown"
    }

    private fun getVehicleTypeString(): String {
        return when (vehicleSettings.vehicleType) {
            VehicleType.Camper -> "camper"
            VehicleType.Car -> "car"
            VehicleType.Truck -> "truck"
            VehicleType.Van -> "van"
            else -> ""
        }
    }

    /**
     * The fix time is converted from milliseconds to seconds. Accuracy and speed are copied as
     * Location reports them, in meters and meters per second.
     */
    private fun posToJson(position: Location): JSONObject {
        val posJson = JSONObject()
        posJson.put("lat", position.latitude)
        posJson.put("lon", position.longitude)
        posJson.put("timestamp", position.time.millisToSec())
        posJson.put("accuracy", position.accuracy)
        posJson.put("speed", position.speed)
        return posJson
    }

    private fun saveTripJson(json: String) {
        val reportsDir = File(FileManager.getUserDir(context), "reports").apply { mkdirs() }
        // Each trip gets a folder named after the current time in milliseconds, inside the reports
        // directory.
        val tripDir = File(reportsDir, System.currentTimeMillis().toString()).apply { mkdirs() }
        // The result of mkdirs is ignored, so this existence check is what detects failure. In
        // that case the trip is dropped, and only a log entry records it.
        if (!tripDir.exists()) {
            Logger.logE("Failed to create trip directory: ${tripDir.canonicalPath}!")
            return
        }
        val tripFile = File(tripDir, "trip.json")
        // An IOException while opening or writing is only logged, and the JSON is not kept
        // anywhere else.
        try {
            val writer = OutputStreamWriter(FileOutputStream(tripFile))
            writer.write(json)
            writer.close()
            Logger.logD("New trip stored: ${tripFile.canonicalPath}")
        } catch (e: IOException) {
            Logger.logE("Failed to save trip to json. Error: ${e.message}")
        }
    }
}
