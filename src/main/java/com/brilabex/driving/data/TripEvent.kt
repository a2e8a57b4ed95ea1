package com.brilabex.driving.data

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Data class representing a single driving event that was detected during the trip. Events can
 * be of several types and can also have many attributes that may or may not be present, depending on trip
 * settings and/or location.
 *
 * @param eventType Type of the driving style event.
 * @param id The ID of the trip this event was recorded during.
 * @param position Last known GPS location when this event was triggered.
 * @param time Time of the trip when this event happened.
 * @param angle Angle at which the event occurred, measured in radians. The angle is measured from 0 to 2*PI
 * for acceleration, braking and cross-acceleration (distraction) events, clockwise starting from
 * north. This means that (for example) a braking event detected at 0 means braking that happened
 * while the car was heading straight north. On the other hand, for cornering events the angle is a
 * direction of bend - positive angle means the car turns clockwise.
 * @param sumOfSamples Highest measured sum of samples for the cornering event.
 * @param currentSize Degree of the current Y axis deviation.
 * @param maxSize Highest measured Y axis deviation.
 * @param length Distance of this event in meters.
 * @param numSamples Number of samples used.
 * @param roadLimitInMS Maximum road limit in meters per second.
 * @param speedingDistance Distance of this Speeding event in meters.
 * @param speedingSeverity Severity of this Speeding event, between 0 and 1 where 1 means highest severity.
 * @param rawData Raw data of the trip event. Note that this data is only presented when [TripEventType.Speeding] or
 * [TripEventType.Acceleration] or [TripEventType.Braking] event occurs. If no such event has occurred,
 * the return value will be an empty array.
 * Raw data is an array of measured values that is often much larger than the [maxSize] value. It can be
 * used to calculate custom values for motion analysis.
 * @param isBackComputed Specifies whether this event was calculated from a longer trace of data and should therefore have a more accurate position.
 * @param isComputedFromGps Indicates whether this event was calculated with information from GPS.
 * @param hasVision Indicates whether this event was calculated with information from Advanced Vision.
 */
data class TripEvent(
    val id: Int,
    val time: Date,
    val eventType: TripEventType,
    val position: Location,
    val length: Double,
    val maxSize: Double,
    val numSamples: Double,
    val sumOfSamples: Double,
    val currentSize: Double,
    val roadLimitInMS: Double,
    val speedingSeverity: Double,
    val speedingDistance: Double,
    val rawData: DoubleArray,
    val angle: Double,
    val isBackComputed: Boolean,
    val isComputedFromGps: Boolean,
    val hasVision: Boolean
) : Parcelable {
    /**
     * Takes the raw Int event code and maps it with toTripEventType, which turns unknown codes
     * into Harsh.
     */
    constructor(
        id: Int,
        time: Date,
        eventType: Int,
        position: Location,
        length: Double,
        maxSize: Double,
        numSamples: Double,
        sumOfSamples: Double,
        currentSize: Double,
        roadLimitInMS: Double,
        speedingSeverity: Double,
        speedingDistance: Double,
        rawData: DoubleArray,
        angle: Double,
        isBackComputed: Boolean,
        isComputedFromGps: Boolean,
        hasVision: Boolean
    ) : this(
        id,
        time,
        eventType.toTripEventType(),
        position,
        length,
        maxSize,
        numSamples,
        sumOfSamples,
        currentSize,
        roadLimitInMS,
        speedingSeverity,
        speedingDistance,
        rawData,
        angle,
        isBackComputed,
        isComputedFromGps,
        hasVision
    )

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one side must
     * be mirrored in the other. The event type comes back as its Int code and goes through the Int
     * constructor. A null position or raw data array throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        Date(parcel.readLong()),
        parcel.readInt(),
        parcel.readParcelable<Location>(Location::class.java.classLoader)!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.createDoubleArray()!!,
        parcel.readDouble(),
        parcel.readByte() == 1.toByte(),
        parcel.readByte() == 1.toByte(),
        parcel.readByte() == 1.toByte()
    )

    /**
     * Field order here is the wire format that the Parcel constructor reads back in the same
     * sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(time.time)
        // Stored as the numeric code from toInt, so an unknown code reads back as Harsh.
        parcel.writeInt(eventType.toInt())
        // Writes Location's class name along with its data, and it is read back with Location's
        // class loader.
        parcel.writeParcelable(position, flags)
        parcel.writeDouble(length)
        parcel.writeDouble(maxSize)
        parcel.writeDouble(numSamples)
        parcel.writeDouble(sumOfSamples)
        parcel.writeDouble(currentSize)
        parcel.writeDouble(roadLimitInMS)
        parcel.writeDouble(speedingSeverity)
        parcel.writeDouble(speedingDistance)
        parcel.writeDoubleArray(rawData)
        parcel.writeDouble(angle)
        // Booleans are stored as single bytes, and on reading only a byte equal to 1 counts as
        // true.
        parcel.writeByte(if (isBackComputed) 1 else 0)
        parcel.writeByte(if (isComputedFromGps) 1 else 0)
        parcel.writeByte(if (hasVision) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field to rebuild TripEvent instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<com.brilabex.driving.data.TripEvent> {
        override fun createFromParcel(parcel: Parcel): com.brilabex.driving.data.TripEvent {
            return com.brilabex.driving.data.TripEvent(parcel)
        }

        override fun newArray(size: Int): Array<com.brilabex.driving.data.TripEvent?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Codes 6 and 7 are not used. This mapping must stay the exact inverse of toTripEventType so
 * parcelled events keep their type.
 */
fun TripEventType.toInt() : Int {
    return when (this) {
        TripEventType.Harsh -> 0
        TripEventType.Acceleration -> 1
        TripEventType.Braking -> 2
        TripEventType.Cornering -> 3
        TripEventType.Distraction -> 4
        TripEventType.Speeding -> 5
        TripEventType.PotHole -> 8
        TripEventType.HoleInData -> 9
        TripEventType.CarCrash -> 10
        TripEventType.TailGating -> 11
        TripEventType.Traffic -> 12
        TripEventType.DashcamStart -> 13
        TripEventType.DashcamEnd -> 14
    }
}

/**
 * Any unlisted value, for example 6, 7, -1 or 15, falls back to Harsh. A round trip is lossless
 * only for the listed codes.
 */
fun Int.toTripEventType() : TripEventType {
    return when (this) {
        0 -> TripEventType.Harsh
        1 -> TripEventType.Acceleration
        2 -> TripEventType.Braking
        3 -> TripEventType.Cornering
        4 -> TripEventType.Distraction
        5 -> TripEventType.Speeding
        8 -> TripEventType.PotHole
        9 -> TripEventType.HoleInData
        10 -> TripEventType.CarCrash
        11 -> TripEventType.TailGating
        12 -> TripEventType.Traffic
        13 -> TripEventType.DashcamStart
        14 -> TripEventType.DashcamEnd
        else -> TripEventType.Harsh
    }
}
