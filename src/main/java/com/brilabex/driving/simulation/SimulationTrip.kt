/*
 * Finds the files of one recorded trip by name in a directory, one per data kind, and decides
 * whether the trip is playable. It is playable only if the meta, acc, gyro and gps files all
 * exist. For a playable trip, it reads the start and end times from the meta file.
 */
package com.brilabex.driving.simulation

import com.google.common.io.LittleEndianDataInputStream
import com.brilabex.driving.core.common.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Date

class SimulationTrip @Throws(IOException::class) constructor(val name: String, internal val dir: File) {
    private val metaFile = FileUtils.getFile(dir, name, "meta")
    internal val accFile = FileUtils.getFile(dir, name, "acc")
    internal val gyroFile = FileUtils.getFile(dir, name, "gyro")
    internal val gpsFile = FileUtils.getFile(dir, name, "gps")
    internal val pedoFile = FileUtils.getFile(dir, name, "pedo")
    internal val maFile = FileUtils.getFile(dir, name, "ma")
    internal val altiFile = FileUtils.getFile(dir, name, "alti")
    internal val eventsFile = FileUtils.getFile(dir, name, "events")
    /**
     * The pedo, ma, alti and events files are optional; a null result from the lookup means
     * absent.
     */
    internal val isValid = accFile != null && metaFile != null && gyroFile != null && gpsFile != null
    private val startDate: Date?
    private val endDate: Date?

    init {
        // Reading happens only in the constructor, so an unreadable meta file surfaces as the
        // declared IOException.
        if (isValid && metaFile != null) {
            val input = LittleEndianDataInputStream(FileInputStream(metaFile))
            // Leading int of the meta file is skipped. Start and end times follow it as doubles.
            input.readInt()

            // Stored values are seconds; multiplying by 1000 gives the milliseconds Date expects.
            // For example, 1.5 s becomes 1500 ms.
            startDate = Date((input.readDouble() * 1000).toLong());
            endDate = Date((input.readDouble() * 1000).toLong());
            input.close()

        } else {
            startDate = null
            endDate = null
        }
    }

    /**
     * Lists only the files that exist, in the fixed order meta, acc, gyro, gps, pedo, ma, alti,
     * events.
     */
    val files: List<File> = ArrayList<File>().apply {
        if (metaFile != null) this.add(metaFile)
        if (accFile != null) this.add(accFile)
        if (gyroFile != null) this.add(gyroFile)
        if (gpsFile != null) this.add(gpsFile)
        if (pedoFile != null) this.add(pedoFile)
        if (maFile != null) this.add(maFile)
        if (altiFile != null) this.add(altiFile)
        if (eventsFile != null) this.add(eventsFile)
    }
}
