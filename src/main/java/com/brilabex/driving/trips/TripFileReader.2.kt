package com.brilabex.driving.trips

import android.location.Location

import com.google.common.io.LittleEndianDataInputStream
import com.google.common.io.LittleEndianDataOutputStream
import com.brilabex.driving.FuelType
import com.brilabex.driving.VehicleSettings
import com.brilabex.driving.VehicleType
import com.brilabex.driving.core.common.FileUtils
import com.brilabex.driving.core.common.Logger
import com.brilabex.driving.core.common.mpsToKph
import com.brilabex.driving.data.TripEvent

import java.io.File
import java.util.Date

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
 * Each char takes two bytes and count is in chars, so "abc" consumes 6 bytes.
 */
private fun LittleEndianDataInputStream.readChars(count: Int): String {
    val array = CharArray(count)
    for (i in 0 until count) {
        array[i] = readChar()
    }
    return String(array)
}

internal fun LittleEndianDataInputStream.readDate(): Date {
    // The stored double is seconds and Date takes milliseconds, so 1.5 becomes 1500 ms; any
    // fraction below a millisecond is dropped.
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

private fun LittleEndianDataInputStream.readEventLocation(): Location {
    val location = Location("")
    location.latitude = readDouble()
    location.longitude = readDouble()
    return location
}

internal fun LittleEndianDataInputStream.readLocation(): Location {
    val location = Location("")
    // Unlike readDate, no scaling is applied here; the fraction is truncated toward zero.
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
 * The reads must keep this exact order because it is the byte layout of an event record. Sample
 * arrays are never filled in: the block is skipped.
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
    // For example, a count of 10 skips 10 * 3 * 8 = 240 bytes.
    skipBytes(readInt() * 3 * Double.SIZE_BYTES) // skip the sample block: three doubles per sample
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

internal fun LittleEndianDataInputStream.readTripSegment(locations: Array<Location>): TripSegment {
    return TripSegment(
        movementType = readInt().toMotionType(),
        startTime = readDate(),
        endTime = readDate(),
        averageSpeed = readDoubleAsFloat(),
        averageBearing = readDoubleAsFloat(),
        distance = readDouble().toInt(),
        duration = readDouble().toInt(),
        locations = run {
            val first = readInt()
            val count = readInt()
            // Throws if first is negative, count is negative, or first + count is past
            // locations.size.
            locations.copyOfRange(first, first + count)
        }
    )
}

internal fun LittleEndianDataInputStream.readTripUploadStatus(): TripUploadStatus? {
    // A tag byte picks the layout; an unknown tag returns null and reads nothing more.
    return when (readByte()) {
        0.toByte() -> TripUploadStatus.NotUploaded
        // Arguments are evaluated left to right, matching the int-then-long order written by
        // writeTripUploadStatus.
        1.toByte() -> TripUploadStatus.UploadFailed(readInt(), Date(readLong()))
        // The long is read before the length-prefixed string, mirroring the write order.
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
    return VehicleSettings.Builder()
        .axles(readInt())
        .lengthMm(readInt())
        .maxSpeedKph(mpsToKph(readInt()))
        .weightKg(readInt())
        .trailers(readInt())
        .vehicleType(VehicleType.fromInt(readInt()))
        .fuelType(FuelType.fromInt(readInt()))
        .hazmat(readBoolean())
        .apply {
            // Older files end after hazmat, so reading a vehicle id would consume bytes from the
            // next field.
            if (version >= 4) {
                vehicleId(readString())
            }
        }
        .build()
}

/**
 * The byte layout must mirror readTripUploadStatus. Unknown writes no bytes at all.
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
            // The length is in chars, not bytes, as readString expects.
            writeInt(status.tripId.length)
            writeChars(status.tripId)
        }
        is TripUploadStatus.Unknown -> Unit
    }
}

internal fun TripRecord.getFileWithExt(extension: String): File = FileUtils.getFile(dir, fileName, extension)
