/*
 * Uploads a user's pending trip reports to the driving server as a background worker. doWork gets
 * the user's report directories from getFilesToSend, which returns none after deleting a stale
 * non-current user, and hands them to sendFiles. sendFiles handles one directory at a time: it
 * picks trip.zip or trip.json, gets a hash from trip.info or the older fallbacks, and posts the
 * file through ReportingApi. The directory is deleted once the server accepts the trip or rejects
 * it for good. Each outcome is written to the trip's platform file and passed to onTripUploaded.
 * The first retry or failure result ends the loop and becomes the worker's result.
 */
package com.brilabex.driving.core.report

import android.content.Context
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.brilabex.driving.Driving
import com.brilabex.driving.UploadTripError
import com.brilabex.driving.UploadTripResult
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.TripDataHash
import com.brilabex.driving.core.common.UploadDataWorker
import com.brilabex.driving.core.common.Utils
import com.brilabex.driving.core.common.deleteDir
import com.brilabex.driving.core.common.headerString
import com.brilabex.driving.core.user.User
import com.brilabex.driving.core.user.UserManager
import com.brilabex.driving.trips.TripFileReader
import com.brilabex.driving.trips.TripPlatformData
import com.brilabex.driving.trips.TripUploadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.await
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.FileReader
import java.util.Date

/**
 * Worker used for asynchronous uploading of trip report files.
 */
internal class UploadTripWorker(context: Context, params: WorkerParameters) : UploadDataWorker(context, params) {

    override val dataDescription = "trips"

    /**
     * Says which trip file a report directory holds; None means neither trip.zip nor trip.json
     * exists.
     */
    enum class ReportFileType {
        None, Zip, Json
    }

    /**
     * A null lastUpdatedTimestamp never expires. Otherwise a user untouched for at least
     * USER_EXPIRATION who is not the current user is deleted, and nothing is sent for them.
     */
    private fun getFilesToSend(user: User): List<File> {
        user.lastUpdatedTimestamp?.let { lastUpdatedTimestamp ->
            // user data not updated for 90 days and user is not the current one
            if (Date().time - lastUpdatedTimestamp >= USER_EXPIRATION && user != UserManager.getCurrentUser()) {
                Logger.logE("Deleting sandbox for clientId:${user.clientId} userId:${user.userId}")
                UserManager.deleteUser(user)
                return emptyList()
            }
        }

        return getReports(user.dirPath)
    }

    /**
     * Every entry of <userDir>/reports is treated as one report directory, plain files included. A
     * missing folder, a folder that cannot be listed or an empty folder gives an empty list.
     */
    private fun getReports(userDir: String): List<File> {
        val reports = ArrayList<File>()
        val subFolder = File(userDir, "reports")
        if (subFolder.exists() && subFolder.isDirectory)
            subFolder.listFiles()?.takeIf {
                it.isNotEmpty()
            }?.let { reports.addAll(it) }
        return reports
    }

    /**
     * Fallback used when trip.info gives no hash. For Zip it is the text of trip.hash beside the
     * trip file; for Json it is computed by TripDataHash from the file's content. Any read error
     * yields null, which makes sendFiles delete the report.
     */
    private fun getTripHashOld(tripFile: File, fileType: ReportFileType): String? {
        return try {
            when (fileType) {
                ReportFileType.Zip -> {
                    val hashFile = File(tripFile.parentFile ?: return null, "trip.hash")
                    FileReader(hashFile).use(FileReader::readText)
                }
                ReportFileType.Json -> {
                    val json = FileReader(tripFile).use(FileReader::readText)
                    TripDataHash.getHash(json)
                }
                else -> null
            }
        } catch (e: Exception) {
            Logger.logD("Error while getting trip hash old: ${e.message}")
            null
        }
    }

    /**
     * Parses trip.info, which sits beside the trip file, with Gson. A null result means the hash
     * must come from getTripHashOld and no platform file is written after the upload.
     */
    private fun getTripReportInfo(tripFile: File): TripReportInfo? {
        val tripReportInfoFile = File(tripFile.parentFile ?: return null, "trip.info")
        if (!tripReportInfoFile.exists()) {
            Logger.logW("Trip report info '${tripReportInfoFile.canonicalPath}' does not exist.")
            return null
        }

        return try {
            FileReader(tripReportInfoFile).use { fileReader ->
                val tripReportInfoJson = fileReader.readText()
                Gson().fromJson(tripReportInfoJson, TripReportInfo::class.java)
            }
        } catch (e: Exception) {
            Logger.logE("Error while reading trip report info '${tripReportInfoFile.canonicalPath}'.")
            null
        }
    }

    /**
     * Pairs the outcome given to listeners with the WorkManager result that decides whether
     * sendFiles goes on to the next directory.
     */
    class RequestResult(val uploadTripResult: UploadTripResult, val workerResult: Result)

    private suspend fun sendFiles(data: List<File>, user: User): Result = withContext(Dispatchers.IO) {
        val retrofit = Retrofit.Builder()
            .baseUrl(configuration.drivingServerUrl ?: "https://device-gateway.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(Utils.httpClient)
            .build()

        val reportingApi = retrofit.create(ReportingApi::class.java)

        data.forEach { reportDir ->

            // get trip file
            var tripFileType = ReportFileType.None
            // trip.zip takes precedence; trip.json is only checked when no zip exists.
            var tripFile: File? = File(reportDir, "trip.zip")
            if (tripFile?.exists() == true) {
                tripFileType = ReportFileType.Zip
            } else {
                tripFile = File(reportDir, "trip.json")
                if (tripFile.exists()) {
                    tripFileType = ReportFileType.Json
                }
            }
            // A directory with no trip file can never be sent, so it is deleted rather than
            // retried.
            if (tripFileType == ReportFileType.None || tripFile == null) {
                Logger.logE("No trip files found in the directory ${reportDir.canonicalPath}")
                reportDir.deleteDir()
                return@forEach
            }
            // prepare request body for the trip file
            val fileExtension = when (tripFileType) {
                ReportFileType.Json -> "json"
                ReportFileType.Zip -> "zip"
                else -> ""
            }
            // Gives "application/zip" or "application/json"; the else branch cannot be reached
            // because None returned earlier.
            val fileMediaType: MediaType? = "application/$fileExtension".toMediaTypeOrNull()
            val requestFile = RequestBody.create(fileMediaType, tripFile)

            // get trip hash from report info, if not available from trip file
            val tripReportInfo = getTripReportInfo(tripFile)
            // A hash is required for the request, so a report without one is deleted.
            val tripHash = tripReportInfo?.hash ?: getTripHashOld(tripFile, tripFileType)
            if (tripHash == null) {
                Logger.logE("Failed to get trip hash for report: ${tripFile.canonicalPath}")
                reportDir.deleteDir()
                return@forEach
            }

            // send trip
            val requestResult = try {
                val response = reportingApi.sendTrip(
                    authHeaders = authHeaders,
                    tripHash = tripHash,
                    userId = user.userId,
                    userType = user.userType.headerString(),
                    jsonFile = requestFile
                ).await()

                // The report is removed only after the server has accepted it.
                reportDir.deleteDir()
                Logger.logD("Report sent successfully. TripID=${response.tripId}")
                RequestResult(UploadTripResult.TripUploaded(response.tripId), Result.success())
            } catch (httpException: HttpException) {
                val statusCode = httpException.code()
                when (statusCode) {
                    // The server rejected the trip permanently. Its error code is read from the
                    // body and the report is deleted. The success result lets the loop continue
                    // with the next report.
                    410, 422, 409 -> {
                        val uploadTripError = retrofit.getUploadTripError(httpException)
                        Logger.logW("Failed to send report. Trip will be deleted. HTTP error: $statusCode error code: $uploadTripError")
                        reportDir.deleteDir()

                        RequestResult(
                            UploadTripResult.TripUploadFailed(
                                error = uploadTripError,
                                code = statusCode,
                                exception = httpException,
                                tripWasDeleted = true,
                                message = "Failed to send report. HTTP error: $statusCode"
                            ),
                            Result.success()
                        )
                    }
                    // These are transient statuses, including any 5xx in
                    // HttpError.ERROR_5XX_RANGE. The report is kept and the retry result ends the
                    // loop, so the whole batch runs again later.
                    401, 403, 429, 499, in HttpError.ERROR_5XX_RANGE -> {
                        Logger.logW("Failed to send report (will be sent later again). HTTP error: $statusCode")

                        RequestResult(
                            UploadTripResult.TripUploadFailed(
                                error = UploadTripError.UploadFailed,
                                code = statusCode,
                                exception = httpException,
                                tripWasDeleted = false,
                                message = "Failed to send report. HTTP error: $statusCode"
                            ),
                            Result.retry()
                        )
                    }
                    else -> {
                        // Any other status deletes the report. It returns failure, which also
                        // stops the remaining reports in this run.
                        Logger.logW("Failed to send report. Trip will be deleted. HTTP error: $statusCode")
                        reportDir.deleteDir()

                        RequestResult(
                            UploadTripResult.TripUploadFailed(
                                error = UploadTripError.UploadFailed,
                                code = statusCode,
                                exception = httpException,
                                tripWasDeleted = true,
                                message = "Failed to send report. HTTP error: $statusCode"
                            ),
                            Result.failure()
                        )
                    }
                }
            } catch (e: Exception) {
                // Any non-HTTP exception keeps the report and asks for a retry. Code -2 is
                // reported because there is no HTTP status.
                Logger.logW("Failed to send report. Exception: ${e.message}")

                RequestResult(
                    UploadTripResult.TripUploadFailed(
                        error = UploadTripError.UploadFailed,
                        code = -2,
                        message = e.message ?: "",
                        exception = e,
                        tripWasDeleted = false
                    ),
                    Result.retry()
                )
            }

            // update trip data
            tripReportInfo?.let { info ->
                TripFileReader.getTripRecord(info.metaFilePath)?.let { tripRecord ->
                    val tripUploadStatus = TripUploadStatus.fromUploadTripResult(requestResult.uploadTripResult, Date())
                    // Runs only when trip.info was read and its metaFilePath yields a trip record.
                    // The status, stamped with the current time, is saved with the report's path.
                    val tripPlatformData = TripPlatformData(
                        uploadStatus = tripUploadStatus,
                        reportDirPath = reportDir.canonicalPath
                    )
                    TripFileReader.writePlatformFile(tripRecord, tripPlatformData)
                }
            }

            // Reports that returned earlier, with no trip file or no hash, are never passed to
            // listeners.
            Driving.getNullableInstance()?.onTripUploaded(requestResult.uploadTripResult)

            // On retry or failure, later directories stay on disk untouched until the next run.
            if (requestResult.workerResult != Result.success()) {
                return@withContext requestResult.workerResult
            }
        }
        Result.success()
    }

    /**
     * The directory list is fully built, and an expired user is deleted, before any upload starts.
     */
    override suspend fun doWork(user: User): Result = sendFiles(getFilesToSend(user), user)

}
