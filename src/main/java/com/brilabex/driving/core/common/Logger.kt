/*
 * Logger sends each message to logcat, appends it to a text file and passes it to an optional
 * listener. init must run first. It keeps a weak reference to the context and picks the log file
 * in the FileManager common directory. log then reads LibSettings through that context to filter
 * by developer mode and logging level. If the context is gone, filtering falls back to the Debug
 * level with developer mode off.
 */
package com.brilabex.driving.core.common

import android.content.Context
import android.util.Log
import com.brilabex.driving.Driving
import com.brilabex.driving.LibSettings
import com.brilabex.driving.LogSeverity
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

internal object Logger {
    const val TAG = "Driving"

    private var logFile : File? = null
    /**
     * A weak reference, so the Logger does not keep the context alive. Once it is cleared,
     * initIfNeeded runs init again.
     */
    private var wContext: WeakReference<Context>? = null
    /**
     * Called after the file write, for every message that passes both filters.
     */
    var loggingListener: Driving.LoggingListener? = null

    fun init(context: Context) {
        wContext = WeakReference(context)
        val file = File(with(FileManager) { context.commonDir }, "androidLog.txt")
        // start a fresh log once it grows over 5 MB
        if (file.length() > 5242880L) {
            file.delete()
            file.createNewFile()
        }
        logFile = file
    }

    fun initIfNeeded(context: Context) {
        // Re-running init also repeats the size check, so a log over the limit is restarted at
        // that moment.
        if (wContext?.get() == null)
            init(context)
    }

    fun log(
        severity: LogSeverity,
        message:  String,
        time:     Date    = Date(),
        onlyInDeveloperMode: Boolean = false
    ) {
        val context           = wContext?.get()
        val settings          = context?.let { LibSettings.get(it) }
        // With no live context, settings is null and developer mode counts as off, so
        // developer-only messages are dropped.
        val developerMode     = settings?.developerMode ?: false

        if (onlyInDeveloperMode && !developerMode)
            return

        val configLoggingLevel = settings?.loggingLevel ?: LogSeverity.Debug

        // A message passes only when its severity value is at most the configured level's value.
        if (severity.value > configLoggingLevel.value)
            return

        when(severity) {
            // Critical and Error both go to Log.e; Info and Debug both go to Log.d.
            LogSeverity.Critical -> Log.e(TAG, message)
            LogSeverity.Error    -> Log.e(TAG, message)
            LogSeverity.Warning  -> Log.w(TAG, message)
            LogSeverity.Info     -> Log.d(TAG, message)
            LogSeverity.Debug    -> Log.d(TAG, message)
        }

        // This one-letter tag prefixes the file line, e.g. "[W] low battery".
        val c = when (severity) {
            LogSeverity.Debug -> 'D'
            LogSeverity.Info -> 'I'
            LogSeverity.Warning -> 'W'
            LogSeverity.Error -> 'E'
            LogSeverity.Critical -> 'C'
        }

        // The file line gets its own timestamp from TextFileWriter, while the listener gets the
        // time argument, which callers may set to another moment.
        logToFile("[$c] $message")
        loggingListener?.onLoggedMessage(time, message, severity)
    }

    @Suppress("unused")
    fun logD(text: String, onlyInDeveloperMode: Boolean = false) = log(LogSeverity.Debug, text, onlyInDeveloperMode = onlyInDeveloperMode)
    fun logI(text: String)                                       = log(LogSeverity.Info,  text)
    fun logW(text: String)                                       = log(LogSeverity.Warning,  text)
    fun logE(text: String)                                       = log(LogSeverity.Error, text)

    @Suppress("unused", "UNUSED_PARAMETER")
    fun debug(text: String) {
    }

    private fun logToFile(text: String) {
        // Before init has run there is no file, and the file write is skipped without notice.
        val file = logFile?: return

        try {
            // A new appending writer is opened and closed for each line. Any exception is printed
            // and swallowed, so a failed write does not escape log.
            val writer = TextFileWriter(file)
            writer.writeLine(text)
            writer.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
