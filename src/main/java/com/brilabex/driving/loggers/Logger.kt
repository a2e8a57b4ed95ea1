/*
 * A process-wide logger that sends each message to Logcat, appends it to androidLog.txt, notifies
 * an optional listener and, in developer mode, forwards it to a ServerLogger. init must receive a
 * Context before any file or server output happens. Until then, settings are null, so log only
 * reaches Logcat and the listener, with the level treated as Debug and developer mode as off.
 */
package com.brilabex.driving.loggers

import android.content.Context
import android.util.Log
import com.brilabex.driving.Driving
import com.brilabex.driving.LibSettings
import com.brilabex.driving.LogSeverity
import com.brilabex.driving.serverlogging.ServerLogger
import com.brilabex.driving.utils.FileManager
import com.brilabex.driving.utils.millisToSec
import java.io.File
import java.util.Date

internal object Logger {
    const val TAG = "Driving"
    private var logFile: File? = null
    private var context: Context? = null
    private var serverLogger: ServerLogger? = null
    var loggingListener: Driving.LoggingListener? = null

    fun init(context: Context) {
        this.context = context
        val file = File(FileManager.getCommonDir(context), "androidLog.txt")
        // A file over 5 MiB (5,242,880 bytes) is recreated empty; a missing file has length 0 and
        // is left for the writer to create.
        if (file.length() > 5 * 1024 * 1024) {
            file.delete()
            file.createNewFile()
        }
        logFile = file
        this.serverLogger = ServerLogger(context)
    }

    fun initIfNeeded(context: Context) {
        // Only the first call initializes; later calls with a different Context are ignored.
        if (Logger.context == null)
            Logger.init(context)
    }

    private fun logToFile(text: String) {
        logFile?.let{
            try {
                val f = TextFileWriter(it)
                f.writeLine(text)
                f.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun log(severity: LogSeverity, message: String, timestampMillis: Long = Date().time,
            onlyInDeveloperMode: Boolean = false) {
        val settings = context?.let{LibSettings.get(it)}
        val inDeveloperMode = settings?.developerMode ?: false
        // Developer-only messages are dropped unless settings report developer mode, which is
        // always false before init.
        if (onlyInDeveloperMode and !inDeveloperMode)
            return

        val loggingLevel = settings?.loggingLevel ?: LogSeverity.Debug
        // Messages whose value exceeds the configured level's value are dropped.
        if (severity.value > loggingLevel.value)
            return

        when(severity) {
            LogSeverity.Critical,
            LogSeverity.Error -> Log.e(TAG, message)
            LogSeverity.Warning -> Log.w(TAG, message)
            LogSeverity.Info,
            LogSeverity.Debug -> Log.d(TAG, message)
        }

        val severityPrefix = when (severity) {
            LogSeverity.Critical -> 'C'
            LogSeverity.Error -> 'E'
            LogSeverity.Warning -> 'W'
            LogSeverity.Info -> 'I'
            LogSeverity.Debug -> 'D'
        }
        // The file line gets a one-letter severity tag, and TextFileWriter prefixes the current
        // wall-clock time rather than timestampMillis.
        logToFile("[$severityPrefix] $message")

        // The listener and server receive the caller's timestampMillis, which defaults to the
        // current time.
        loggingListener?.onLoggedMessage(Date(timestampMillis), message, severity)
        if (inDeveloperMode) {
            serverLogger?.log(severity, message, timestampMillis)
        }
    }

    fun logD(text: String, onlyInDeveloperMode: Boolean = false) = Logger.log(LogSeverity.Debug, text, onlyInDeveloperMode = onlyInDeveloperMode)

    fun logE(text: String) = Logger.log(LogSeverity.Error, text)

    fun logI(text: String) = Logger.log(LogSeverity.Info, text)

    fun logW(text: String) = Logger.log(LogSeverity.Warning, text)

    // Intentionally does nothing
    fun debug(text: String) {}
}
