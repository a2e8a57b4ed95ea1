/*
 * Holds one trip's time span, distance, start and end reasons, segments, events and validity
 * score, and carries it between processes as a Parcelable. Reasons can arrive as enum values or as
 * integer ordinals, and both the int constructor and the parcel constructor turn an ordinal back
 * into an enum constant by index. writeToParcel and the parcel constructor must handle the same
 * eight fields in the same order.
 */
package com.brilabex.driving.data

import android.os.Parcel
import android.os.Parcelable
import com.brilabex.driving.trips.TripEndReason
import com.brilabex.driving.trips.TripSegment
import com.brilabex.driving.trips.TripStartReason
import java.util.Date

data class TripReport(
    val startTime: Date,
    val endTime: Date,
    val traveledDistance: Double,
    val startReason: TripStartReason,
    val endReason: TripEndReason,
    val segments: Array<TripSegment>,
    val events: Array<TripEvent>,
    val validityScore: Double
) : Parcelable {
    /**
     * Maps each integer to the enum constant at that ordinal, so a startReason of 1 becomes the
     * second TripStartReason. An index outside the constants throws
     * ArrayIndexOutOfBoundsException.
     */
    @Suppress("unused") // Called from native code
    constructor(
        startTime: Date,
        endTime: Date,
        traveledDistance: Double,
        startReason: Int,
        endReason: Int,
        segments: Array<TripSegment>,
        events: Array<TripEvent>,
        validityScore: Double
    ) : this(
        startTime,
        endTime,
        traveledDistance,
        TripStartReason.values()[startReason],
        TripEndReason.values()[endReason],
        segments,
        events,
        validityScore
    )

    /**
     * Reads fields in exactly the order writeToParcel writes them, and dates are rebuilt from
     * epoch milliseconds. The !! throws if a typed array was written as null.
     */
    constructor(parcel: Parcel) : this(
        startTime = Date(parcel.readLong()),
        endTime = Date(parcel.readLong()),
        traveledDistance = parcel.readDouble(),
        startReason = TripStartReason.values()[parcel.readInt()],
        endReason = TripEndReason.values()[parcel.readInt()],
        segments = parcel.createTypedArray(TripSegment.CREATOR)!!,
        events = parcel.createTypedArray(TripEvent.CREATOR)!!,
        validityScore = parcel.readDouble()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the same runtime class, so an object of any other class is never equal to a
        // report.
        if (javaClass != other?.javaClass) return false

        other as TripReport

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (traveledDistance != other.traveledDistance) return false
        if (startReason != other.startReason) return false
        if (endReason != other.endReason) return false
        // Arrays are compared by content
        if (!segments.contentEquals(other.segments)) return false
        if (!events.contentEquals(other.events)) return false
        return validityScore == other.validityScore
    }

    /**
     * Folds in each field with the multiplier 31, in the same order that equals checks them.
     * Arrays are hashed by content so the result stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + traveledDistance.hashCode()
        result = 31 * result + startReason.hashCode()
        result = 31 * result + endReason.hashCode()
        result = 31 * result + segments.contentHashCode()
        result = 31 * result + events.contentHashCode()
        result = 31 * result + validityScore.hashCode()
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime.time)
        parcel.writeLong(endTime.time)
        parcel.writeDouble(traveledDistance)
        // Enums travel as ordinals, so reordering the TripStartReason or TripEndReason constants
        // changes how parcels already written decode.
        parcel.writeInt(startReason.ordinal)
        parcel.writeInt(endReason.ordinal)
        parcel.writeTypedArray(segments, flags)
        parcel.writeTypedArray(events, flags)
        parcel.writeDouble(validityScore)
    }

    companion object CREATOR : Parcelable.Creator<TripReport> {
        override fun createFromParcel(parcel: Parcel): TripReport {
            return TripReport(parcel)
        }

        override fun newArray(size: Int): Array<TripReport?> {
            return arrayOfNulls(size)
        }
    }
}
