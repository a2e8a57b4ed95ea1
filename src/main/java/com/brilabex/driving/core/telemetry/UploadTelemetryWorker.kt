/*
 * Uploads a user's completed telemetry entries to the server as a zipped JSON file and deletes
 * them locally once the server accepts them. doWork fetches the entries through TelemetryManager,
 * serializes them with Gson, hashes the JSON text, writes it into a zip in the user's directory,
 * then posts the zip with the hash and user headers. After every upload attempt the zip is
 * removed, whatever the outcome. A missing telemetry user, an empty entry list or a failed zip
 * write all end in success without any upload.
 */
package com.brilabex.driving.core.telemetry

import android.content.Context

import androidx.work.WorkerParameters

import com.google.gson.GsonBuilder
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.TripDataHash
import com.brilabex.driving.core.common.UploadDataWorker
import com.brilabex.driving.core.common.Utils
import com.brilabex.driving.core.common.headerString
import com.brilabex.driving.core.telemetry.api.TelemetryUploadApi
import com.brilabex.driving.core.telemetry.db.UserTelemetryEntries
import com.brilabex.driving.core.user.User

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.await

internal class UploadTelemetryWorker(context: Context, params: WorkerParameters) :
    UploadDataWorker(context, params) {

    private val gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
        .excludeFieldsWithoutExposeAnnotation()
        .create()
    private val telemetryManager: TelemetryManager = TelemetryManager.getInstance(context)

    override val dataDescription: String = "telemetry"

    override suspend fun doWork(user: User): Result {
        // A null result means no telemetry user was found; returning success keeps WorkManager
        // from retrying.
        val telemetryEntries = getUserTelemetryEntries(user) ?: return Result.success()
        Logger.debug("Found ${telemetryEntries.entries.size} telemetry entries for user ${user.userId}.")

        if (telemetryEntries.entries.isEmpty()) {
            return Result.success()
        }

        val telemetryJson = createTelemetryJson(telemetryEntries)
        // The hash is taken over the JSON text, not the zip bytes, and is sent as a separate
        // request value.
        val telemetryHash = TripDataHash.getHash(telemetryJson)
        // A failed zip write still reports success, so the entries stay stored and can be picked
        // up by a later run.
        val telemetryFile = createTelemetryFile(telemetryJson, user) ?: return Result.success()

        return sendTelemetryFile(telemetryFile, telemetryHash, user, telemetryEntries)
    }

    private suspend fun getUserTelemetryEntries(user: User): UserTelemetryEntries? {
        val telemetryUser =
            telemetryManager.getUser(user.userId, user.clientId)
        if (telemetryUser == null) {
            Logger.logD("Couldn't obtain telemetry user.")
            return null
        }
        return telemetryManager.getCompletedUserTelemetryEntries(telemetryUser)
    }

    private fun createTelemetryJson(userTelemetryEntries: UserTelemetryEntries): String {
        val telemetryJson = gson.toJson(userTelemetryEntries)
        return telemetryJson.toString()
    }

    private suspend fun createTelemetryFile(telemetryJson: String, user: User): File? {
        // The file name is fixed, so each run overwrites any earlier zip in the same user
        // directory.
        val outputFile = File(user.dirPath, "telemetry.zip")

        return if (withContext(Dispatchers.IO) {
                try {
                    // The nested use blocks close the zip, buffer and file streams from the inside
                    // out, so the zip is finished and flushed before true is returned.
                    FileOutputStream(outputFile).use { outputStream ->
                        BufferedOutputStream(outputStream).use { bufferedOutputStream ->
                            ZipOutputStream(
                                bufferedOutputStream
                            ).use { zip ->
                                zip.putNextEntry(ZipEntry("telemetry.json"))
                                // Kotlin's toByteArray encodes with UTF-8 by default.
                                val bytes = telemetryJson.toByteArray()
                                zip.write(bytes)
                                zip.closeEntry()
                            }
                        }
                    }
                    true
                } catch (e: Exception) {
                    Logger.logE("Failed to create telemetry file: ${e.message}")
                    e.printStackTrace()
                    false
                }
            }) outputFile else null
    }

    private suspend fun sendTelemetryFile(
        telemetryFile: File,
        telemetryHash: String,
        user: User,
        userTelemetryEntries: UserTelemetryEntries
    ): Result {
        // A new Retrofit client is built on each upload, using the fixed URL when the
        // configuration has no server URL.
        val tripApi = Retrofit.Builder()
            .baseUrl(configuration.drivingServerUrl ?: "https://device-gateway.example/")
            .client(Utils.httpClient)
            .build()
            .create(TelemetryUploadApi::class.java)
        val requestFile = RequestBody.create("application/zip".toMediaTypeOrNull(), telemetryFile)

        return withContext(Dispatchers.IO) {
            try {
                tripApi.sendTelemetry(
                    authHeaders = authHeaders,
                    telemetryHash = telemetryHash,
                    userId = user.userId,
                    userType = user.userType.headerString(),
                    zipFile = requestFile
                ).await()
                Logger.logD("Telemetry file uploaded successfully.")
                // Entries are deleted only after the upload call returns without an exception, so
                // any failure keeps them for a later attempt.
                telemetryManager.delete(userTelemetryEntries.entries)
                return@withContext Result.success()
            } catch (e: HttpException) {
                e.printStackTrace()
                Logger.logW("Error while sending telemetry. Code:${e.code()} Message:${e.message()}")
                // HTTP 410 Gone: the entries are discarded locally
                if (e.code() == 410) telemetryManager.delete(userTelemetryEntries.entries)
                // Every HTTP error returns failure rather than retry, whether or not the entries
                // were deleted for a 410.
                return@withContext Result.failure()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logW("Error while sending telemetry. Message:${e.message}")
                // Network and other errors also fail without deleting entries, leaving them for a
                // later run of the worker.
                return@withContext Result.failure()
            }
        }.also { telemetryFile.delete() }
    }
}
