/*
 * Uploads a user's saved trip reports to the driving server and reports each outcome through
 * Driving's onTripUploaded callback. As an UploadFilesWorker subclass, it supplies getFilesToSend,
 * sendFiles and finishWorkForUnauthorized. getFilesToSend returns the per-trip entries under the
 * user's reports folder, or deletes the sandbox of a stale user who is not current. sendFiles
 * posts each entry's trip.json with the user's bearer token and stops at the first failure. The
 * private extension at the end turns the (isSuccess, tripId, error) triple into an
 * UploadTripResult.
 */
package com.brilabex.driving.report

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.brilabex.driving.Driving
import com.brilabex.driving.UploadFilesWorker
import com.brilabex.driving.UploadTripError
import com.brilabex.driving.UploadTripResult
import com.brilabex.driving.loggers.Logger
import com.brilabex.driving.user.User
import com.brilabex.driving.user.UserManager
import com.brilabex.driving.utils.deleteDir
import com.brilabex.driving.utils.Utils

import java.io.File
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class UploadTripWorker(
    context: Context,
    workerParams: WorkerParameters
) : UploadFilesWorker(context, workerParams) {

    companion object {
        /**
         * Subfolder of a user's directory that holds one entry per trip report.
         */
        const val REPORTS_DIR = "reports"

        private const val REPORT_FILE_NAME = "trip.json"
        /**
         * 60 days is 5,184,000,000 ms. If an upload fails and its trip.json was last modified
         * longer ago than this, the trip is deleted.
         */
        private const val REPORT_EXPIRATION = 60L * 24 * 60 * 60 * 1000  // 60 days
        /**
         * 90 days is 7,776,000,000 ms. This applies only to users other than the current one.
         */
        private const val USER_EXPIRATION = 90L * 24 * 60 * 60 * 1000  // 90 days until sandbox is deleted
    }

    /**
     * Returns every entry of userDir/reports. The list is empty if the folder is missing, is not a
     * directory, or listFiles returns null or nothing.
     */
    private fun getReports(userDir: String): List<File> {
        val list = mutableListOf<File>()
        with(File(userDir, REPORTS_DIR)) {
            if (exists() && isDirectory) {
                listFiles()?.also {
                    if (it.isNotEmpty()) list.addAll(it)
                }
            }
        }
        return list
    }

    override fun finishWorkForUnauthorized(userData: List<File>, user: User): ListenableWorker.Result {
        // Reports a failed upload before delegating to the base handling.
        Driving.getNullableInstance()?.onTripUploaded(false, null, UploadTripError.UploadFailed)
        return super.finishWorkForUnauthorized(userData, user)
    }

    override fun getFilesToSend(user: User): List<File> {
        // A sandbox is deleted only when lastUpdatedTimestamp is set, it is at least 90 days old
        // and the user is not current. For example, a non-current user last updated 100 days ago
        // is deleted and nothing is sent. A null timestamp never expires.
        return if (user.lastUpdatedTimestamp != null && Date().time - user.lastUpdatedTimestamp!! >= USER_EXPIRATION && user != UserManager.getCurrentUser()) {
            Logger.logE("Deleting sandbox for clientId:${user.clientId} userId:${user.userId}")
            UserManager.deleteUser(user)
            emptyList()
        } else {
            getReports(user.dirPath)
        }
    }

    override fun sendFiles(data: List<File>, user: User, isFinalAttempt: Boolean): SendFilesResult {
        // Falls back to the built-in gateway when the configuration has no server URL.
        val drivingUrl = configuration.drivingServerUrl ?: "https://adas-device-gw.api.driving.example"
        val api: ReportingApi = Retrofit.Builder()
            .baseUrl(drivingUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(Utils.httpClient)
            .build()
            .create(ReportingApi::class.java)

        // Entries are handled in list order. Any failure returns at once, so the remaining entries
        // stay on disk for a later run.
        for (fileData in data) {
            val trip = File(fileData, REPORT_FILE_NAME)
            // An entry with no trip.json is removed and skipped without any callback.
            if (!trip.exists()) {
                fileData.deleteDir()
                continue
            }

            // The report file is sent as application/json under the multipart field "file".
            val requestBody: RequestBody = RequestBody.create("application/json".toMediaTypeOrNull(), trip)
            val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", trip.name, requestBody)
            val token = "Bearer ${user.token}"

            val call = api.sendTrip(token, body)
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    // The directory is deleted as soon as the status is successful, so the trip is
                    // not resent even if the body is null or reports isSuccess false.
                    fileData.deleteDir()
                    Logger.logD("Report '${fileData.canonicalPath}' sent successfully.")

                    val responseBody = response.body()
                    if (responseBody != null) {
                        // A missing error defaults to Unknown. The extension reports TripUploaded
                        // only when isSuccess is true and externalId is non-null.
                        val error = responseBody.error ?: UploadTripError.Unknown
                        Driving.getNullableInstance()?.onTripUploaded(responseBody.isSuccess, responseBody.externalId, error)
                    } else {
                        Driving.getNullableInstance()?.onTripUploaded(false, null, UploadTripError.UploadFailed)
                    }
                } else {
                    // On 401 the directory is kept. The failure callback fires only on the final
                    // attempt, and Unauthorized lets the base class decide what happens next.
                    if (response.code() == 401) {
                        Logger.logD("Failed to send report: Unauthorized user.")
                        if (isFinalAttempt) Driving.getNullableInstance()?.onTripUploaded(false, null, UploadTripError.UploadFailed)
                        return SendFilesResult.Unauthorized
                    }
                    Logger.logW("Report '${fileData.canonicalPath}' sending failed. Code: ${response.code()} Message: ${response.message()} Error body: ${response.errorBody()?.string()}")
                    // For example, a trip.json modified 61 days ago exceeds 5,184,000,000 ms, so
                    // its directory is deleted. The result is still OtherError.
                    if (Date().time - trip.lastModified() > REPORT_EXPIRATION) {
                        Logger.logE("Deleting trip '${fileData.name}' for clientId:${user.clientId} userId:${user.userId} due to 60 days policy")
                        fileData.deleteDir()
                    }
                    Driving.getNullableInstance()?.onTripUploaded(false, null, UploadTripError.UploadFailed)
                    return SendFilesResult.OtherError
                }
            } catch (e: Exception) {
                // Network and I/O exceptions keep the directory and end the run with OtherError.
                Logger.logW("Report '${fileData.canonicalPath}' sending failed. Failure: ${e.message}")
                Driving.getNullableInstance()?.onTripUploaded(false, null, UploadTripError.UploadFailed)
                return SendFilesResult.OtherError
            }
        }

        // Reached only when every entry was sent or skipped for having no trip.json.
        return SendFilesResult.Success
    }
}

/** This worker's older (isSuccess, tripId, error) form of the upload outcome, as an [UploadTripResult]. */
private fun Driving.onTripUploaded(isSuccess: Boolean, tripId: String?, error: UploadTripError) = onTripUploaded(
    if (isSuccess && tripId != null) UploadTripResult.TripUploaded(tripId)
    else UploadTripResult.TripUploadFailed(error, 0, error.name, null, false))
