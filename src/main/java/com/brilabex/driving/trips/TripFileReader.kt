/*
 * Reads and writes the little-endian binary files that make up a recorded trip, which share one
 * base name with different extensions in a per-user "native" directory. A trip is found through
 * its .meta file and becomes a TripRecord. The loaders then parse the GPS, segment, events, meta
 * and .os files through the stream extension functions lower down. Parsed headers are kept in a
 * shared cache that is cleared for a trip whenever its .os file is rewritten or the trip is
 * deleted. Segments index into the GPS locations, so the GPS file has to be read first.
 */
package com.brilabex.driving.trips

import android.content.Context
import android.location.Location
import com.google.common.io.LittleEndianDataInputStream
import com.google.common.io.LittleEndianDataOutputStream
import com.brilabex.driving.core.common.FileManager
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.deleteDir
import com.brilabex.driving.data.TripEvent
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.brilabex.driving.FuelType
import com.brilabex.driving.VehicleSettings
import com.brilabex.driving.VehicleType
import com.brilabex.driving.core.common.FileUtils
import com.brilabex.driving.core.common.mpsToKph

internal object TripFileReader {
    /**
     * Failed loads are cached as null as well, so loadTripHeader tests containsKey rather than the
     * looked-up value to tell "cached null" from "not loaded yet".
     */
    private val tripHeadersCache = LinkedHashMap<TripRecord, TripHeader?>()

    /**
     * Builds a TripRecord from a .meta file without reading its contents; the record's name is the
     * file name without its extension.
     */
    fun getTripRecordFromMetaFile(metaFile: File, parentDir: File): TripRecord {
        val fileName = metaFile.nameWithoutExtension
        // file name is the creation time in seconds, otherwise fall back to the modification time
        val dateCreated = try {
            // For example a name of "120" gives 120000 ms after the epoch; a name that is not a
            // number makes toLong throw, which selects the lastModified branch.
            Date(TimeUnit.SECONDS.toMillis(fileName.toLong()))
        } catch (e: Exception) {
            Date(metaFile.lastModified())
        }
        return TripRecord(
            dateCreated,
            fileName,
            parentDir
        )
    }

    /**
     * Parses the whole .events file into TripEvents, or returns null if the file is absent or any
     * record fails to parse.
     */
    private suspend fun loadEventsFile(tripRecord: TripRecord): List<TripEvent>? {
        val eventsFile: File? = tripRecord.getFileWithExt("events"
        )
        if (eventsFile == null) {
            Logger.logE("Event file for trip='${tripRecord.fileName}' was not found")
            return null
        }

        return withContext(Dispatchers.IO) {
            FileInputStream(eventsFile).use { inStream ->
                LittleEndianDataInputStream(inStream).use { dataInStream ->
                    val events = mutableListOf<TripEvent>()
                    try {
                        // Each event's id is its zero-based position in the file, so the third
                        // record gets id 2.
                        var tripEventId = 0
                        // Records are read until the stream reports no bytes left; a truncated
                        // last record throws, and the whole list is then discarded in favour of
                        // null.
                        while (dataInStream.available() > 0) {
                            events.add(dataInStream.readTripEvent(tripEventId))
                            tripEventId++
                        }
                        events
                    } catch (e: Exception) {
                        Logger.logE("Error while reading segment file: ${e.message}")
                        e.printStackTrace()
                        null
                    }
                }
            }
        }
    }

    /**
     * Parses the .gps file into an array of locations in file order; segment trajectories later
     * index into this array.
     */
    private suspend fun loadGpsFile(tripRecord: TripRecord): Array<Location>? {
        val gpsFile: File? = tripRecord.getFileWithExt("gps"
        )
        if (gpsFile == null) {
            Logger.logE("GPS file for trip='${tripRecord.fileName}' was not found")
            return null
        }

        return withContext(Dispatchers.IO) {
            FileInputStream(gpsFile).use { inStream ->
                LittleEndianDataInputStream(inStream).use { dataInStream ->
                    val locations = mutableListOf<Location>()
                    try {
                        while (dataInStream.available() > 0) {
                            locations.add(dataInStream.readLocation())
                        }
                        locations.toTypedArray()
                    } catch (e: Exception) {
                        Logger.logE("Error while reading GPS file: ${e.message}")
                        e.printStackTrace()
                        null
                    }
                }
            }
        }
    }

    /**
     * Reads the .os file as an upload status followed by a report directory path, the same layout
     * writePlatformFile produces. Returns null if the file is absent or the status tag is unknown.
     * Read errors are not caught here, and this runs on the caller's thread.
     */
    fun loadPlatformFile(tripRecord: TripRecord): TripPlatformData? {
        val androidFile: File? = tripRecord.getFileWithExt("os"
        )
        if (androidFile == null) {
            Logger.logE("Android file for trip='${tripRecord.fileName}' was not found")
            return null
        }

        return FileInputStream(androidFile).use { inStream ->
            LittleEndianDataInputStream(inStream).use { dataInStream ->
                val uploadStatus = dataInStream.readTripUploadStatus() ?: return null
                val reportDir = dataInStream.readString()
                TripPlatformData(uploadStatus, reportDir)
            }
        }
    }

    /**
     * Parses the .segment file; each segment's trajectory is a slice of the locations passed in,
     * so a range outside that array throws and the method returns null.
     */
    private suspend fun loadSegmentFile(tripRecord: TripRecord, locations: Array<Location>): List<TripSegment>? {
        val segmentFile: File? = tripRecord.getFileWithExt("segment"
        )
        if (segmentFile == null) {
            Logger.logE("Segment file for trip='${tripRecord.fileName}' was not found")
            return null
        }

        return withContext(Dispatchers.IO) {
            FileInputStream(segmentFile).use { inStream ->
                LittleEndianDataInputStream(inStream).use { dataInStream ->
                    val segments = mutableListOf<TripSegment>()
                    try {
                        while (dataInStream.available() > 0) {
                            segments.add(dataInStream.readTripSegment(locations))
                        }
                        segments
                    } catch (e: Exception) {
                        Logger.logE("Error while reading segment file: ${e.message}")
                        e.printStackTrace()
                        null
                    }
                }
            }
        }
    }

    /**
     * Reads the meta header: a version int followed by the fixed fields below, in that order.
     */
    private suspend fun loadTripHeaderFile(tripRecord: TripRecord): TripHeader? {
        val metaFile: File? = tripRecord.getFileWithExt("meta"
        )
        if (metaFile == null) {
            Logger.logE("Meta file for trip='${tripRecord.fileName}' was not found")
            return null
        }

        return withContext(Dispatchers.IO) {
            FileInputStream(metaFile).use { inStream ->
                LittleEndianDataInputStream(inStream).use { dataInStream ->
                    try {
                        val version = dataInStream.readInt()
                        // Files below version 3 are rejected, and that null result is also cached
                        // by loadTripHeader.
                        if (version < 3) {
                            Logger.logD("Trip '${tripRecord.fileName}' has version $version. Minimal supported version is 3.")
                            return@withContext null
                        }
                        // The upload status does not come from the meta file but from the .os
                        // file; when that file is missing the status falls back to Unknown.
                        val androidFile = loadPlatformFile(tripRecord)
                        // Kotlin evaluates named arguments in the order written, so the argument
                        // order below is the byte order of the fields in the file.
                        return@withContext TripHeader(
                            tripRecord = tripRecord,
                            version = version,
                            uploadStatus = androidFile?.uploadStatus ?: TripUploadStatus.Unknown,
                            startTime = dataInStream.readDate(),
                            endTime = dataInStream.readDate(),
                            startReason = dataInStream.readInt().toTripStartReason(),
                            endReason = dataInStream.readInt().toTripEndReason(),
                            vehicleSettings = dataInStream.readVehicleSettings(version),
                            startPosition = dataInStream.readLocation(),
                            endPosition = dataInStream.readLocation(),
                            drivingStartPosition = dataInStream.readLocation(),
                            drivingEndPosition = dataInStream.readLocation(),
                            totalDurationSeconds = dataInStream.readDouble().toInt(),
                            drivingDurationSeconds = dataInStream.readDouble().toInt(),
                            totalDistanceMeters = dataInStream.readDouble().toInt(),
                            drivenDistanceMeters = dataInStream.readDouble().toInt()
                        )
                    } catch (e: Exception) {
                        Logger.logE("Error while parsing trip header: ${e.message}")
                        e.printStackTrace()
                        null
                    }
                }
            }
        }

    }

    /**
     * Evicts the cached header first, then deletes the trip's files. The report directory is
     * removed before the .os file because its path is read from that file.
     */
    suspend fun deleteTrip(tripRecord: TripRecord) {
        tripHeadersCache.remove(tripRecord)
        withContext(Dispatchers.IO) {
            // delete platform report dir
            loadPlatformFile(tripRecord)?.let { platformData ->
                val reportDir = File(platformData.reportDirPath)
                if (reportDir.exists()) {
                    reportDir.deleteDir()
                }
            }

            // delete data files
            arrayOf("meta", "os", "events", "segment", "gps", "motion", "acc", "gyro", "alti", "ma", "pedo").forEach { fileExt ->
                tripRecord.getFileWithExt(fileExt)?.delete()
            }
        }
    }

    /**
     * Looks up "<fileName>.meta" in the user's native directory and gives null when it does not
     * exist.
     */
    internal fun getTripMetaFile(fileName: String, context: Context): File? {
        val nativeDir = File(with(FileManager) { context.userDir }, "native")
        val file = File(nativeDir, "$fileName.meta")
        return if (file.exists()) file else null
    }

    /**
     * Returns null when either the meta file or its parent directory is missing; otherwise the
     * parent becomes the record's directory.
     */
    internal fun getTripRecord(metaFile: File): TripRecord? {
        if (!metaFile.exists()) return null
        val parentDir = metaFile.parentFile ?: return null
        if (!parentDir.exists()) return null

        return getTripRecordFromMetaFile(metaFile, parentDir)
    }

    internal fun getTripRecord(metaFilePath: String): TripRecord? {
        return getTripRecord(File(metaFilePath))
    }

    /**
     * Lists every .meta file in the native directory as a TripRecord, newest dateCreated first. A
     * directory that cannot be listed gives an empty list.
     */
    suspend fun getTripsList(context: Context): List<TripRecord> {
        return withContext(Dispatchers.IO) {
            val trips = mutableListOf<TripRecord>()
            val nativeDir = File(with(FileManager) { context.userDir }, "native")
            nativeDir.listFiles { _: File, name: String ->
                return@listFiles name.endsWith(".meta")
            }?.forEach {
                trips.add(getTripRecordFromMetaFile(it, nativeDir))
                trips.sortByDescending { tripRecord -> tripRecord.dateCreated }
            }

            trips
        }
    }

    /**
     * Loads GPS first because segments slice the location array; any part that fails to load makes
     * the whole result null.
     */
    suspend fun loadTripDetails(tripRecord: TripRecord): TripDetails? {
        val locations = loadGpsFile(tripRecord)
            ?: return null
        val segments = loadSegmentFile(tripRecord, locations)
            ?: return null
        val events = loadEventsFile(tripRecord)
            ?: return null
        val tripHeader = loadTripHeader(tripRecord)
            ?: return null

        return TripDetails(
            header = tripHeader,
            events = events,
            segments = segments
        )
    }

    /**
     * Returns the cached header if there is one; otherwise it parses the meta file and caches the
     * result, even when that result is null.
     */
    suspend fun loadTripHeader(tripRecord: TripRecord): TripHeader? {
        return if (tripHeadersCache.containsKey(tripRecord)) {
            tripHeadersCache[tripRecord]
        } else {
            val tripHeader = loadTripHeaderFile(tripRecord)
            tripHeadersCache[tripRecord] = tripHeader
            tripHeader
        }
    }

    /**
     * Overwrites the .os file with the status and report path. Write errors are logged and not
     * rethrown.
     */
    suspend fun writePlatformFile(tripRecord: TripRecord, tripPlatformData: TripPlatformData) {
        val androidFile = File(tripRecord.dir, "${tripRecord.fileName}.os").also {
            withContext(Dispatchers.IO) {
                try {
                    FileOutputStream(it).use { fos ->
                        LittleEndianDataOutputStream(fos).use { dos ->
                            dos.writeTripUploadStatus(tripPlatformData.uploadStatus)
                            // The path is written as an int char count followed by two bytes per
                            // char, which is the layout readString expects.
                            dos.writeInt(tripPlatformData.reportDirPath.length)
                            dos.writeChars(tripPlatformData.reportDirPath)
                        }
                    }
                    Logger.logD("Platform file '${it.canonicalPath}' created.")
                } catch (e: Exception) {
                    Logger.logE("Failed to write platform file '${it.canonicalPath}' created.")
                }
            }
        }
        // The cached header carries the upload status read from the .os file, so it is evicted to
        // force a reread.
        tripHeadersCache.remove(tripRecord)
    }
}

private const val EXT_ACC = "acc"
private const val EXT_ALTI = "alti"
private const val EXT_EVENT = "events"
private const val EXT_GPS = "gps"
private const val EXT_GYRO = "gyro"
private const val EXT_MA = "ma"
private const val EXT_META = "meta"
private const val EXT_MOTION = "motion"
private const val EXT_OS = "os"
private const val EXT_PEDO = "pedo"
private const val EXT_SEGMENT = "segment"

/**
 * Reads count chars of two bytes each; a count of zero gives an empty string.
 */
private fun LittleEndianDataInputStream.readChars(count: Int): String {
    val array = CharArray(count)
    for (i in 0 until count) {
        array[i] = readChar()
    }
    return String(array)
}

/**
 * The date is stored as a double count of seconds, so 1.5 becomes 1500 ms; the fraction below a
 * millisecond is truncated.
 */
internal fun LittleEndianDataInputStream.readDate(): Date {
    return Date((readDouble() * 1000).toLong())
}

/**
 * Reads a double and clamps it into the float range (values below the smallest positive float become it).
 */
private fun LittleEndianDataInputStream.readDoubleAsFloat(): Float {
    val value = readDouble()
    return when {
        value.isNaN() -> Float.NaN
        value < Float.MIN_VALUE -> Float.MIN_VALUE
        value > Float.MAX_VALUE -> Float.MAX_VALUE
        else -> value.toFloat()
    }
}

/**
 * Event records hold only latitude and longitude, unlike the full layout read by readLocation.
 */
private fun LittleEndianDataInputStream.readEventLocation(): Location {
    val location = Location("")
    location.latitude = readDouble()
    location.longitude = readDouble()
    return location
}

/**
 * Reads nine doubles in fixed order. The time is truncated to a long, and the four float fields
 * are clamped by readDoubleAsFloat.
 */
internal fun LittleEndianDataInputStream.readLocation(): Location {
    val location = Location("")
    location.time = readDouble().toLong()
    location.latitude = readDouble()
    location.longitude = readDouble()
    location.speed = readDoubleAsFloat()
    location.bearing = readDoubleAsFloat()
    location.accuracy = readDoubleAsFloat()
    location.verticalAccuracyMeters = readDoubleAsFloat()
    location.altitude = readDouble()
    return location
}

internal fun LittleEndianDataInputStream.readString(): String {
    return readChars(readInt())
}

/**
 * Reads one event record of a date, an int type, a two-double location, eight doubles and a
 * boolean, followed by a sample block that is skipped.
 */
internal fun LittleEndianDataInputStream.readTripEvent(id: Int): TripEvent {
    val tripEventDate = readDate()
    val eventType = readInt()
    val eventLocation = readEventLocation()
    val speedKph = readDouble()
    val roll = readDouble()
    val accZ = readDouble()
    val accTotal = readDouble()
    val accX = readDouble()
    val accY = readDouble()
    val mlModelVersion = readDouble()
    val gyroAngle = readDouble()
    val calibrationFinished = readBoolean()
    // The block starts with an int sample count; for example 10 samples skip 10 × 3 × 8 = 240
    // bytes.
    skipBytes(readInt() * 3 * Double.SIZE_BYTES) // skip the sample block: three doubles per sample
    // Values that are not read from the record are passed as 0.0, an empty array or false.
    return TripEvent(
        id,
        tripEventDate,
        eventType,
        eventLocation,
        accX,
        accY,
        accZ,
        accTotal,
        gyroAngle,
        mlModelVersion,
        0.0,
        roll,
        DoubleArray(0),
        speedKph,
        false,
        calibrationFinished,
        false
    )
}

/**
 * Besides its own fields, a segment stores a start index and a count into the trip's location
 * array. For example, first = 4 and count = 3 copy locations 4 to 6.
 */
internal fun LittleEndianDataInputStream.readTripSegment(locations: Array<Location>): TripSegment {
    return TripSegment(
        motionType = readInt().toMotionType(),
        startTime = readDate(),
        endTime = readDate(),
        probabilityOfFlying = readDoubleAsFloat(),
        probabilityOfCycling = readDoubleAsFloat(),
        traveledDistanceMeters = readDouble().toInt(),
        stepsCount = readDouble().toInt(),
        trajectory = run {
            val first = readInt()
            val count = readInt()
            locations.copyOfRange(first, first + count)
        }
    )
}

/**
 * A leading tag byte picks the variant and how many further fields follow it: 0 has none, 1 has an
 * int error and a long epoch-millis date, and 2 has a date and a length-prefixed string.
 */
internal fun LittleEndianDataInputStream.readTripUploadStatus(): TripUploadStatus? {
    return when (readByte()) {
        0.toByte() -> TripUploadStatus.NotUploaded
        1.toByte() -> TripUploadStatus.UploadFailed(readInt(), Date(readLong()))
        2.toByte() -> TripUploadStatus.Uploaded(Date(readLong()), readString())
        else -> {
            Logger.logE("Failed to read TripUploadStatus from .os file.")
            null
        }
    }
}

/**
 * From version 4 on, the vehicle id follows the vehicle settings.
 */
internal fun LittleEndianDataInputStream.readVehicleSettings(
    version: Int
): VehicleSettings {
    // Fields are read in builder order, eight in all; the stored max speed int is passed through
    // mpsToKph before it reaches the builder.
    return VehicleSettings.Builder()
        .axles(readInt())
        .lengthMm(readInt())
        .maxSpeedKph(readInt().mpsToKph())
        .weightKg(readInt())
        .trailers(readInt())
        .vehicleType(VehicleType.fromInt(readInt()))
        .fuelType(FuelType.fromInt(readInt()))
        .hazmat(readBoolean())
        .apply {
            if (version >= 4) {
                vehicleId(readString())
            }
        }
        .build()
}

/**
 * Writes the layout that readTripUploadStatus reads back; Unknown writes no bytes at all.
 */
internal fun LittleEndianDataOutputStream.writeTripUploadStatus(status: TripUploadStatus) {
    when (status) {
        is TripUploadStatus.NotUploaded -> writeByte(0)
        is TripUploadStatus.UploadFailed -> {
            writeByte(1)
            writeInt(status.lastUploadError)
            writeLong(status.lastUploadAttemptDate.time)
        }
        is TripUploadStatus.Uploaded -> {
            writeByte(2)
            writeLong(status.uploadDate.time)
            writeInt(status.tripId.length)
            writeChars(status.tripId)
        }
        is TripUploadStatus.Unknown -> Unit
    }
}

/**
 * Resolves the trip file with the given extension in the record's directory through
 * FileUtils.getFile; callers treat a null result as "file absent".
 */
internal fun TripRecord.getFileWithExt(extension: String): File? = FileUtils.getFile(dir, fileName, extension)
