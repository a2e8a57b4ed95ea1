/*
 * Holds one stored trip's creation date, base file name and directory, and looks up that trip's
 * data files by name and suffix.
 */
package com.brilabex.driving.trips

import com.brilabex.driving.core.common.FileUtils

import java.io.File
import java.util.Date

class TripRecord internal constructor(
    val dateCreated: Date,
    val fileName: String,
    internal val dir: File
) {
    /**
     * [File] objects containing relevant data for given trip
     */
    fun developerFiles(): List<File> = mutableListOf<File>().apply {
        // A lookup that returns null is skipped, so the list holds at most eight files, in this
        // fixed order, and may be empty.
        FileUtils.getFile(dir, fileName, "meta")?.also { add(it) }
        FileUtils.getFile(dir, fileName, "acc")?.also { add(it) }
        FileUtils.getFile(dir, fileName, "gyro")?.also { add(it) }
        FileUtils.getFile(dir, fileName, "gps")?.also { add(it) }
        FileUtils.getFile(dir, fileName, "pedo")?.also { add(it) }
        FileUtils.getFile(dir, fileName, "ma")?.also { add(it) }
        FileUtils.getFile(dir, fileName, "alti")?.also { add(it) }
        FileUtils.getFile(dir, fileName, "events")?.also { add(it) }
    }
}
