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

internal object TripFileReader {
    /**
     * Null values are stored too, so a trip whose header failed to load is not re-read until its
     * entry is removed.
     */
    private val tripHeadersCache = LinkedHashMap<TripRecord, TripHeader?>()

    fun getTripRecordFromMetaFile(metaFile: File, parentDir: File): TripRecord {
        val fileName = metaFile.nameWithoutExtension
        // file name is the creation time in seconds, otherwise fall back to the modification time
        val dateCreated = try {
            // For example, the name "120" gives 120000 ms. A non-numeric name throws
            // NumberFormatException and falls through to the modification time.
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

    private suspend fun loadEventsFile(tripRecord: TripRecord): List<TripEvent>? {
        val eventsFile: File? = getFileWithExt(
            tripRecord,
            "events"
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
                        // Event ids are zero-based positions in file order.
                        var tripEventId = 0
                        // Records are read until no bytes remain. A truncated record throws, and
                        // the whole file yields null rather than a partial list.
                        while (dataInStream.available() > 0) {
                            events.add(readTripEvent(dataInStream, tripEventId))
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

    private suspend fun loadGpsFile(tripRecord: TripRecord): Array<Location>? {
        val gpsFile: File? = getFileWithExt(
            tripRecord,
            "gps"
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
                            locations.add(readLocation(dataInStream))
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

    fun loadPlatformFile(tripRecord: TripRecord): TripPlatformData? {
        val androidFile: File? = getFileWithExt(
            tripRecord,
            "os"
        )
        if (androidFile == null) {
            Logger.logE("Android file for trip='${tripRecord.fileName}' was not found")
            return null
        }

        return FileInputStream(androidFile).use { inStream ->
            LittleEndianDataInputStream(inStream).use { dataInStream ->
                val uploadStatus = readTripUploadStatus(dataInStream) ?: return null
                val reportDir = readString(dataInStream)
                TripPlatformData(uploadStatus, reportDir)
            }
        }
    }

    private suspend fun loadSegmentFile(tripRecord: TripRecord, locations: Array<Location>): List<TripSegment>? {
        val segmentFile: File? = getFileWithExt(
            tripRecord,
            "segment"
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
                            segments.add(readTripSegment(dataInStream, locations))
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

    private suspend fun loadTripHeaderFile(tripRecord: TripRecord): TripHeader? {
        val metaFile: File? = getFileWithExt(
            tripRecord,
            "meta"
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
                        // A rejected version also ends up cached as null by loadTripHeader.
                        if (version < 3) {
                            Logger.logD("Trip '${tripRecord.fileName}' has version $version. Minimal supported version is 3.")
                            return@withContext null
                        }
                        // The upload status comes from the .os file, not the meta file. Without
                        // that file the status is Unknown.
                        val androidFile = loadPlatformFile(tripRecord)
                        // Kotlin evaluates arguments in the order written, so the order of these
                        // named arguments is the meta file layout after the version. Reordering
                        // them breaks parsing. uploadStatus reads nothing from this stream.
                        return@withContext TripHeader(
                            tripRecord = tripRecord,
                            version = version,
                            uploadStatus = androidFile?.uploadStatus ?: TripUploadStatus.Unknown,
                            startTime = readDate(dataInStream),
                            endTime = readDate(dataInStream),
                            startReason = dataInStream.readInt().toTripStartReason(),
                            endReason = dataInStream.readInt().toTripEndReason(),
                            vehicleSettings = readVehicleSettings(dataInStream, version),
                            startLocation = readLocation(dataInStream),
                            endLocation = readLocation(dataInStream),
                            minSpeedLocation = readLocation(dataInStream),
                            maxSpeedLocation = readLocation(dataInStream),
                            minSpeed = dataInStream.readDouble().toInt(),
                            maxSpeed = dataInStream.readDouble().toInt(),
                            minAltitude = dataInStream.readDouble().toInt(),
                            maxAltitude = dataInStream.readDouble().toInt()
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
                getFileWithExt(tripRecord, fileExt)?.delete()
            }
        }
    }

    /**
     * Returns null when no meta file with this name exists.
     */
    internal fun getTripMetaFile(fileName: String, context: Context): File? {
        val nativeDir = File(with(FileManager) { context.userDir }, "native")
        val file = File(nativeDir, "$fileName.meta")
        return if (file.exists()) file else null
    }

    internal fun getTripRecord(metaFile: File): TripRecord? {
        if (!metaFile.exists()) return null
        // parentFile is null for a bare relative file name.
        val parentDir = metaFile.parentFile ?: return null
        if (!parentDir.exists()) return null

        return getTripRecordFromMetaFile(metaFile, parentDir)
    }

    internal fun getTripRecord(metaFilePath: String): TripRecord? {
        return getTripRecord(File(metaFilePath))
    }

    suspend fun getTripsList(context: Context): List<TripRecord> {
        return withContext(Dispatchers.IO) {
            val trips = mutableListOf<TripRecord>()
            val nativeDir = File(with(FileManager) { context.userDir }, "native")
            // listFiles returns null when the dir is missing or unreadable, which gives an empty
            // list.
            nativeDir.listFiles { _: File, name: String ->
                return@listFiles name.endsWith(".meta")
            }?.forEach {
                trips.add(getTripRecordFromMetaFile(it, nativeDir))
                // Re-sorted after each add, so the list ends up newest first.
                trips.sortByDescending { tripRecord -> tripRecord.dateCreated }
            }

            trips
        }
    }

    suspend fun loadTripDetails(tripRecord: TripRecord): TripDetails? {
        // GPS is loaded first because segments are read against the location array. A missing or
        // unreadable file of any kind makes the whole result null.
        val locations = loadGpsFile(tripRecord)
            ?: return null
        val segments = loadSegmentFile(tripRecord, locations)
            ?: return null
        val events = loadEventsFile(tripRecord)
            ?: return null
        val tripHeader = loadTripHeader(tripRecord)
            ?: return null

        return TripDetails(
            tripHeader = tripHeader,
            events = events,
            segments = segments
        )
    }

    suspend fun loadTripHeader(tripRecord: TripRecord): TripHeader? {
        // containsKey is checked rather than a null result, because a cached null is a valid
        // "already tried" answer.
        return if (tripHeadersCache.containsKey(tripRecord)) {
            tripHeadersCache[tripRecord]
        } else {
            val tripHeader = loadTripHeaderFile(tripRecord)
            tripHeadersCache[tripRecord] = tripHeader
            tripHeader
        }
    }

    suspend fun writePlatformFile(tripRecord: TripRecord, tripPlatformData: TripPlatformData) {
        val androidFile = File(tripRecord.dir, "${tripRecord.fileName}.os").also {
            withContext(Dispatchers.IO) {
                try {
                    FileOutputStream(it).use { fos ->
                        LittleEndianDataOutputStream(fos).use { dos ->
                            dos.writeTripUploadStatus(tripPlatformData.uploadStatus)
                            // The length is a char count, and writeChars writes two little-endian
                            // bytes per char. For example, "ab" is written as a 4-byte length of 2
                            // followed by 4 bytes.
                            dos.writeInt(tripPlatformData.reportDirPath.length)
                            dos.writeChars(tripPlatformData.reportDirPath)
                        }
                    }
                    Logger.logD("Platform file '${it.canonicalPath}' created.")
                } catch (e: Exception) {
                    // A failed write is only logged, and the cache entry is still removed.
                    Logger.logE("Failed to write platform file '${it.canonicalPath}' created.")
                }
            }
        }
        // The cached header carries the upload status from the .os file, so it is dropped to force
        // a re-read.
        tripHeadersCache.remove(tripRecord)
    }
}
