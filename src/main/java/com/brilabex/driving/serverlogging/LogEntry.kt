/*
 * Holds one log record, stores it in a fixed binary layout, reads it back, and builds the JSON
 * event sent to the logging server. Writing and reading must use the same field order: an
 * attributes byte, the date, the severity int, then the message and the version, each preceded by
 * its length. The ServerLogger code stores a file through writeToBinFile under a temporary
 * underscore-prefixed name, then renames it.
 */
package com.brilabex.driving.serverlogging

import com.brilabex.driving.LogSeverity
import com.brilabex.driving.utils.readInt
import com.brilabex.driving.utils.readLong
import com.brilabex.driving.utils.readString
import com.brilabex.driving.utils.toByteArray
import com.brilabex.driving.utils.Utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

class LogEntry(
    val date: Long,
    val severity: LogSeverity,
    val message: String,
    val version: String
) {
    companion object {
        @Throws(IOException::class)
        fun readFromBinFile(file: File): LogEntry {
            val fis = FileInputStream(file)
            fis.read()  // don't care about used attributes so far (see writeToBinFile)
            val date = fis.readLong()
            val severity = fis.readInt()
            var size = fis.readInt()
            val message = fis.readString(size)
            size = fis.readInt()
            val version = fis.readString(size)

            return LogEntry(date, LogSeverity.fromInt(severity), message, version)
        }
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("data", message)
            put("severity", severity.toString())
            put("eventPublisherId", "DriversBehaviourLibrary")
            put("environment", "Android")
            put("eventPublisherVersion", version)
            put("eventDate", Utils.getISO8601Date(date))
        }
    }

    /**
     * 1 Byte - Attributes used (always 0)
     * 8 Bytes - Date (timestamp in ms)
     * 4 Bytes - Severity (as int)
     * 4 Bytes - Length of message
     * X Bytes - Message content
     * 4 Bytes - Length of version
     * X Bytes - Version content
     */
    fun writeToBinFile(file: File) {
        // Any exception is only printed, so the caller gets no sign that writing failed.
        try {
            val fos = FileOutputStream(file)
            fos.write(byteArrayOf(0))
            fos.write(date.toByteArray())
            fos.write(severity.toInt().toByteArray())
            // The stored message length is the encoded byte count, which matches what
            // readString(size) consumes.
            val messageBytes = message.toByteArray()
            fos.write(messageBytes.size.toByteArray())
            fos.write(messageBytes)
            fos.write(version.length.toByteArray())
            fos.write(version.toByteArray())
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
