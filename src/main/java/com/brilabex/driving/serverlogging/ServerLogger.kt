package com.brilabex.driving.serverlogging

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.brilabex.driving.Configuration
import com.brilabex.driving.LibSettings
import com.brilabex.driving.LogSeverity
import com.brilabex.driving.ObservableConfiguration
import com.brilabex.driving.utils.FileManager

import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

class ServerLogger(private val context: Context) {

    private val libSettings = LibSettings.get(context)

    private val configuration: Configuration by lazy { ObservableConfiguration.value
        ?: Configuration.createFromPrefs(context)
    }

    private fun saveToFile(log: LogEntry) {
        // Logs are kept per user in the "upstream" folder.
        val dir = File(FileManager.getUserDir(context), LOGS_DIR)
        dir.mkdirs()
        if (dir.exists() && dir.isDirectory) {
            val filename = "log${System.currentTimeMillis()}.bin"

            // use flag underscore for incomplete files
            val file = File(dir, "_$filename")

            log.writeToBinFile(file)

            val newFile = File(dir, filename)
            // The underscore is dropped only after the write returns, marking the file complete.
            // The rename result is not checked.
            file.renameTo(newFile)
        }
    }

    private fun startUploadWorkerDelayed(inMillis: Long) {
        // No mobile data allows only unmetered networks. With roaming allowed any connection
        // works; otherwise roaming is excluded.
        val networkType = when {
            !configuration.sendOnMobileData -> NetworkType.UNMETERED
            configuration.sendInRoaming -> NetworkType.CONNECTED
            else -> NetworkType.NOT_ROAMING
        }
        val constraints = androidx.work.Constraints.Builder()
            .setRequiredNetworkType(networkType)
            .build()

        // Retries back off exponentially, starting at 10 s.
        val workRequest = OneTimeWorkRequest.Builder(UploadLogsWorker::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
            .setInitialDelay(inMillis, TimeUnit.MILLISECONDS)
            .build()

        // KEEP ignores new requests while one with this name is pending. The first delay therefore
        // stands and repeated calls collapse into one upload.
        WorkManager.getInstance(context).enqueueUniqueWork(
            WORKER_NAME, ExistingWorkPolicy.KEEP, workRequest
        )
    }

    fun cancelUpload() {
        WorkManager.getInstance(context).cancelUniqueWork(WORKER_NAME)
    }

    fun log(severity: LogSeverity, message: String, timestampMillis: Long) {
    }

    /**
     * Call this method after save new log(s).
     * Wait some time before uploading logs if last upload was done recently.
     *
     * First upload or long time delayed upload (last upload was done MIN_SEND_DELAY_MS ago or more) will be called immediately.
     * If multiple calls are done in short period, they will be called only once.
     */
    fun sendLogs() {
        // Uploads are scheduled only in developer mode.
        if (!libSettings.developerMode) return

        val lastUploadTime = libSettings.lastLogsUploadTime
        val diff = Date().time - lastUploadTime
        // For example, a last upload 45,000 ms ago gives a 15,000 ms delay. At 60,000 ms or more
        // the delay is 0.
        startUploadWorkerDelayed(if (diff >= MIN_SEND_DELAY_MS) 0L else (MIN_SEND_DELAY_MS - diff))
    }

    companion object {
        const val WORKER_NAME = "UploadLogsWorker"
        const val LOGS_DIR = "upstream"

        /**
         * One minute. It is an Int and is widened to Long in the delay arithmetic.
         */
        const val MIN_SEND_DELAY_MS = 60000
    }
}
