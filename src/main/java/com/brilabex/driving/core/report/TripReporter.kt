/*
 * Stores finished trip reports on disk and schedules their upload with WorkManager. addTrip runs
 * on a background coroutine: it refreshes the user activity timestamp, then, unless uploads are
 * disabled, saveTrip writes a new folder under the user's reports directory holding a zipped JSON
 * report and a trip.info file, and marks the trip NotUploaded in its platform file. After that,
 * sendReports enqueues one uniquely named UploadTripWorker job. Saving always finishes before the
 * upload is scheduled.
 */
package com.brilabex.driving.core.report

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.google.gson.Gson
import com.brilabex.driving.Configuration
import com.brilabex.driving.Driving
import com.brilabex.driving.LibSettings
import com.brilabex.driving.core.common.FileManager
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.TripDataHash
import com.brilabex.driving.core.common.deleteDir
import com.brilabex.driving.core.common.getWorkManagerNetworkType
import com.brilabex.driving.core.user.UserManager
import com.brilabex.driving.data.TripReport
import com.brilabex.driving.trips.LocalTripsPolicy
import com.brilabex.driving.trips.TripFileReader
import com.brilabex.driving.trips.TripPlatformData
import com.brilabex.driving.trips.TripUploadStatus

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TripReporter(val context: Context) {

    private val config = Configuration.getOrCreate(context)

    private val libSettings by lazy { LibSettings.get(context) }

    /**
     * Read once when the reporter is built, so later changes to the configuration or to test mode
     * do not affect this instance.
     */
    private val dontUploadTrips: Boolean = config.dontUploadTrips || Driving.isTestModeEnabled

    private fun createJson(tripReport: TripReport): String {
        return tripReport.toJson(context, libSettings).toString()
    }

    private fun createTripReportInfo(tripReport: TripReport, tripJson: String): TripReportInfo {
        val timestampStr = tripReport.startTime.timestampSecString()
        // When no meta file exists for the trip's start timestamp, the path is left empty and the
        // trip.info file still records it.
        val metaFilePath = TripFileReader.getTripMetaFile(timestampStr, context)?.canonicalPath ?: ""
        // The hash is taken from the same JSON string that goes into the zip, so it matches the
        // stored content.
        val tripDataHash = TripDataHash.getHash(tripJson)
        return TripReportInfo(tripDataHash, metaFilePath)
    }

    private suspend fun saveTrip(tripReport: TripReport) {
        withContext(Dispatchers.IO) {
            val tripJson = createJson(tripReport)

            val reportsDir = File(with(FileManager) { context.userDir }, "reports").apply {
                mkdirs()
            }
            val tripDir = File(reportsDir, "${System.currentTimeMillis()}").apply {
                mkdirs()
            }
            // mkdirs returns false when the directory already exists, so existence is checked
            // instead of its result.
            if (!tripDir.exists()) {
                Logger.logE("Failed to create trip directory: ${tripDir.canonicalPath}!")
                return@withContext
            }
            try {
                val tripZipFile = File(tripDir, "trip.zip")
                // The nested use blocks close the zip, buffer and file streams in reverse order.
                // Closing the zip stream writes the archive's central directory.
                FileOutputStream(tripZipFile).use { fileOutStream ->
                    BufferedOutputStream(fileOutStream).use { bufStream ->
                        ZipOutputStream(bufStream).use { zipStream ->
                            zipStream.putNextEntry(ZipEntry("trip.json"))
                            val dataBytes = tripJson.toByteArray()
                            zipStream.write(dataBytes)
                            zipStream.closeEntry()
                        }
                    }
                }

                val tripReportInfo = createTripReportInfo(tripReport, tripJson)
                val tripInfoFile = File(tripDir, "trip.info")
                FileWriter(tripInfoFile).use {
                    it.write(Gson().toJson(tripReportInfo))
                }

                // save trip status to the meta file
                TripFileReader.getTripRecord(tripReportInfo.metaFilePath)?.let {
                    // Links the trip's meta record to this folder's canonical path, with status
                    // NotUploaded.
                    val platformData = TripPlatformData(TripUploadStatus.NotUploaded, tripDir.canonicalPath)
                    TripFileReader.writePlatformFile(it, platformData)
                } ?: run {
                    // A missing meta file counts as an error only when local trips are enabled.
                    // Otherwise it is expected and ignored.
                    if (config.localTripsPolicy is LocalTripsPolicy.Enabled) {
                        Logger.logE("Trip meta file was not found, but local trips are enabled.")
                    }
                }

                Logger.logD("New trip stored: ${tripZipFile.canonicalPath}")
            } catch (e: Exception) {
                Logger.logE("Failed to save trip. Error: ${e.message}")
                // Any failure after the folder is created, including while writing the platform
                // file, removes the whole folder so no half-written trip stays on disk.
                tripDir.deleteDir()
            }
        }
    }

    fun addTrip(tripReport: TripReport) {
        // A new scope that is not tied to any lifecycle, so addTrip returns at once and the work
        // continues in the background.
        CoroutineScope(Dispatchers.Default).launch {
            UserManager.updateCurrentUserActivityTimestamp()

            if (dontUploadTrips) { // when trips upload is disabled (for example in test mode), we don't want to store trip reports
                return@launch
            }

            // saveTrip suspends until the disk writes finish, so the trip is on disk before the
            // worker is enqueued.
            saveTrip(tripReport)
            sendReports()
        }
    }

    fun cancelUpload() {
        WorkManager.getInstance(context).cancelUniqueWork("UploadTripWorker")
    }

    fun sendReports() {
        // With uploads disabled, any pending upload job is cancelled instead of a new one being
        // queued.
        if (dontUploadTrips) {
            cancelUpload()
            return
        }

        val networkType = config.getWorkManagerNetworkType()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(networkType)
            .build()

        val uploadWorkRequest = OneTimeWorkRequestBuilder<UploadTripWorker>()
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
            .build()

        // REPLACE cancels any pending or running job with this name and queues the new one, so
        // only one upload job exists at a time.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "UploadTripWorker",
            ExistingWorkPolicy.REPLACE,
            uploadWorkRequest
        )
    }
}
