/*
 * Gathers binary log files from the user's upstream directory, merges them into one JSON array
 * file, and uploads each merged JSON file as a multipart part sent with the user's bearer token.
 * getFilesToSend does the merging and deletes the originals only after the merged file has been
 * written, so a failed write leaves them for a later run. It then returns every merged file it
 * finds, including ones left by earlier runs. sendFiles uploads them in list order, stops at the
 * first failure, and deletes a file only after a successful response.
 */
package com.brilabex.driving.serverlogging

import android.content.Context
import android.util.Log
import androidx.work.WorkerParameters
import com.brilabex.driving.UploadFilesWorker
import com.brilabex.driving.user.User
import com.brilabex.driving.utils.FileManager
import com.brilabex.driving.utils.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class UploadLogsWorker(context: Context, workerParams: WorkerParameters) : UploadFilesWorker(context, workerParams) {

    companion object {
        /**
         * 1000 * 3600 * 24 * 60 ms is 60 days; a file that fails to upload and is older than this
         * is deleted rather than kept for retry.
         */
        const val LOG_EXPIRATION = 1000L * 3600 * 24 * 60
        const val MERGED_FILE_PREFIX = "merged"
    }

    /**
     * matches() needs the whole name to fit, so "log1.bin" is picked up but "oldlog.bin" is not.
     */
    private val logFileRegex by lazy { Regex("log.*\\.bin") }
    private val mergedFileRegex by lazy { Regex("${MERGED_FILE_PREFIX}.*\\.json") }

    /**
     * Returns true only when at least one entry was parsed and the merged file was written; files
     * whose read returns null are skipped.
     */
    private fun mergeLogs(logs: List<File>): Boolean {
        if (logs.isEmpty())
            return false

        val mergedArray = JSONArray()
        logs.forEach {
            LogEntry.readFromBinFile(it)?.let { log -> mergedArray.put(log.toJson()) }
        }
        if (mergedArray.length() > 0) {
            val upstreamDir = File(FileManager.getUserDir(context), "upstream")
            if (!upstreamDir.exists())
                upstreamDir.mkdirs()
            val mergedLogs = File(upstreamDir, "$MERGED_FILE_PREFIX${System.currentTimeMillis()}.json")
            return try {
                OutputStreamWriter(FileOutputStream(mergedLogs)).apply {
                    write(mergedArray.toString())
                }.close()
                true
            } catch (ex: IOException) {
                Log.e("Driving", "Failed to write merged log file: ${mergedLogs.canonicalPath}")
                // Removes a partly written file so truncated JSON is not later matched by
                // mergedFileRegex and uploaded.
                if (mergedLogs.exists())
                    mergedLogs.delete()
                false
            }
        }
        return false
    }

    override fun getFilesToSend(user: User): List<File> {
        val data = mutableListOf<File>()
        val upstream = File(user.dirPath, "upstream")

        if (!upstream.exists() || !upstream.isDirectory)
            return data
        data.addAll(upstream.listFiles { _, name -> name.matches(logFileRegex) }?.toList() ?: listOf())
        if (data.isNotEmpty()) {
            // On false the .bin files stay, so files that parse to nothing are never deleted and
            // are read again on every run.
            if (mergeLogs(data)) {
                data.forEach {
                    it.delete()
                }
            }
        }
        val result = mutableListOf<File>()
        // Listed after merging, so merged files whose upload failed earlier are sent again with
        // the new one.
        result.addAll(upstream.listFiles { _, name -> name.matches(mergedFileRegex) }?.toList() ?: listOf())
        return result
    }

    override fun sendFiles(data: List<File>, user: User, isFinalAttempt: Boolean): SendFilesResult {

        // Set before any request, so it changes even when every upload fails.
        libSettings.lastLogsUploadTime = Date().time

        val retrofit = Retrofit.Builder()
                .baseUrl("https://telemetry.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(Utils.httpClient)
                .build()

        val servicesApi = retrofit.create(LoggingApi::class.java)
        for (file in data) {
            val requestFile = RequestBody.create("application/json".toMediaTypeOrNull(), file)
            val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

            val call = servicesApi.sendLogs("Bearer ${user.token}", body)
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    // Deleting only here keeps failed files on disk for a later run.
                    file.delete()
                } else {
                    if (response.code() == 401) {
                        Log.d("Driving", "Failed to send logs: Unauthorized user. Authenticating...")
                        // Returns at once and leaves the remaining files untouched for the next
                        // attempt.
                        return SendFilesResult.Unauthorized
                    }
                    Log.e("Driving", "Failed to send logs '${file.canonicalPath}'. Error: ${response.code()}")
                    // For example, a file last modified 61 days ago that gets a 500 is deleted,
                    // while one modified a day ago is kept.
                    if (Date().time - file.lastModified() > LOG_EXPIRATION) {
                        file.delete()
                    }
                    return SendFilesResult.OtherError
                }
            } catch (ex: Exception) {
                // Exceptions keep the file whatever its age, since the expiry check applies only
                // to error responses.
                Log.e("Driving", "Failed to send logs '${file.canonicalPath}'. Exception: ${ex.message}")
                return SendFilesResult.OtherError
            }
        }
        return SendFilesResult.Success
    }

}
