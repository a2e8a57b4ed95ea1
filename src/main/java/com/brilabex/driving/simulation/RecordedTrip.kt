/*
 * Groups the recording files that share a trip name in one directory and reads the trip's start
 * and end times from its meta file. The times are read once, in the constructor, and only when the
 * trip is valid.
 */
package com.brilabex.driving.simulation

import com.google.common.io.LittleEndianDataInputStream
import com.brilabex.driving.utils.FileUtils
import java.io.File
import java.io.FileInputStream
import java.util.Date

class RecordedTrip(val name: String, internal val dir: File) {

    internal val metaFile = FileUtils.getFile(dir, name, "meta")
    internal val accFile = FileUtils.getFile(dir, name, "acc")
    internal val gyroFile = FileUtils.getFile(dir, name, "gyro")
    internal val gpsFile = FileUtils.getFile(dir, name, "gps")

    internal val pedoFile = FileUtils.getFile(dir, name, "pedo")
    internal val maFile = FileUtils.getFile(dir, name, "ma")
    internal val altiFile = FileUtils.getFile(dir, name, "alti")
    internal val eventsFile = FileUtils.getFile(dir, name, "events")

    /**
     * pedo, ma, alti and events files are optional and do not affect validity.
     */
    internal val isValid: Boolean = accFile != null && metaFile != null && gyroFile != null && gpsFile != null

    val startDate: Date?
    val endDate: Date?

    init {
        if (isValid && metaFile != null) {
            val stream = LittleEndianDataInputStream(FileInputStream(metaFile))
            try {
                stream.readInt() // leading int is skipped
                // Stored as seconds in a double; 1.5 s becomes 1500 ms, and any fractional
                // millisecond is cut off by toLong.
                startDate = Date((stream.readDouble() * 1000L).toLong())
                endDate = Date((stream.readDouble() * 1000L).toLong())
            } finally {
                stream.close()
            }
        } else {
            startDate = null
            endDate = null
        }
    }

    /**
     * The order is meta, acc, gyro, gps, then the optional files; missing ones are skipped.
     */
    val files = mutableListOf<File>().also { list ->
        metaFile?.run(list::add)
        accFile?.run(list::add)
        gyroFile?.run(list::add)
        gpsFile?.run(list::add)

        pedoFile?.run(list::add)
        maFile?.run(list::add)
        altiFile?.run(list::add)
        eventsFile?.run(list::add)
    }
}
