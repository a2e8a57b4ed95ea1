/*
 * Keeps a binary log in geo.data with one record per geofence event: a timestamp converted with
 * millisToSec, an int type, then doubles. Type 0 (new geofence) carries lat, lon and radius, and
 * type 1 (exit) carries lat and lon. On construction, rewind copies only records from the last 24
 * hours into geo.data.bak and swaps that file in for the original. Each log call opens its own
 * appending writer, writes one record and closes it.
 */
package com.brilabex.driving.loggers

import android.content.Context
import com.brilabex.driving.utils.FileManager
import com.brilabex.driving.utils.millisToSec
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Date

class GeofenceLogger(context: Context) {
    private var geoLogFile = File(FileManager.getUserDir(context), "geo.data")

    private fun rewind(context: Context) {
        if (!geoLogFile.exists())
            return

        val userDir = FileManager.getUserDir(context)
        val backupFile = File(userDir, "geo.data.bak")
        val inputFileRead = FileInputStream(geoLogFile)
        val inputData = DataInputStream(inputFileRead)
        // Any leftover backup is deleted first because BinaryFileWriter appends rather than
        // truncating.
        backupFile.delete()
        val dataOutputBackupFile = BinaryFileWriter(backupFile)
        val rewindSuccessful = try {
            // The cutoff is 86,400,000 ms before now, and it is converted with millisToSec so it
            // matches the stored timestamps.
            val boundaryTime = Date().time - 24 * 60 * 60 * 1000 // last 24 hours
            while (inputData.available() > 0) {
                val timeOfIntervention = inputData.readDouble()
                // A dropped record's type and payload are still read, which keeps the stream
                // aligned on record boundaries.
                val keepLine = timeOfIntervention > boundaryTime.millisToSec()
                val interventionType = inputData.readInt()
                var exiting = false
                var enteringLat = 0.0
                var enteringLon = 0.0
                var enteringRadius = 0.0
                if (interventionType == 0) {
                    enteringLat = inputData.readDouble()
                    enteringLon = inputData.readDouble()
                    enteringRadius = inputData.readDouble()
                } else if (interventionType == 1) {
                    exiting = true
                    enteringLat = inputData.readDouble()
                    enteringLon = inputData.readDouble()
                } else {
                    // An unknown type ends the rewind early; finally still closes both streams,
                    // and the original file is not replaced.
                    return
                }

                if (keepLine) {
                    dataOutputBackupFile.writeDouble(timeOfIntervention)
                    dataOutputBackupFile.writeInt(interventionType)
                    dataOutputBackupFile.writeDouble(enteringLat)
                    dataOutputBackupFile.writeDouble(enteringLon)
                    // Exit records have no radius, so the copy keeps the same layout that
                    // logGeofenceExit writes.
                    if (!exiting)
                        dataOutputBackupFile.writeDouble(enteringRadius)
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            inputData.close()
            dataOutputBackupFile.close()
        }

        // Only a complete pass replaces the log; after an exception the original stays and the
        // partial backup is left on disk.
        if (rewindSuccessful) {
            geoLogFile.delete()
            backupFile.renameTo(geoLogFile)
            geoLogFile = File(userDir, "geo.data")
        }
    }

    fun logNewGeofence(lat: Double, lon: Double, radius: Double) {
        val fileWriter = BinaryFileWriter(geoLogFile)
        fileWriter.writeDouble((Date().time).millisToSec())
        fileWriter.writeInt(0)
        fileWriter.writeDouble(lat)
        fileWriter.writeDouble(lon)
        fileWriter.writeDouble(radius)
        fileWriter.close()
    }

    fun logGeofenceExit(lat: Double, lon: Double) {
        val fileWriter = BinaryFileWriter(geoLogFile)
        fileWriter.writeDouble((Date().time).millisToSec())
        fileWriter.writeInt(1)
        fileWriter.writeDouble(lat)
        fileWriter.writeDouble(lon)
        fileWriter.close()
    }

    /**
     * Runs after geoLogFile is set because property initializers and init blocks execute in
     * declaration order.
     */
    init {
        rewind(context)
    }
}
