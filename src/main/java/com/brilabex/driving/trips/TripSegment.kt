package com.brilabex.driving.trips

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

import java.util.Date

/**
 * Segment object that carries all the relevant information about given segment.
 *
 * @param motionType detected [MotionType] of the segment
 * @param startTime beginning time of segment
 * @param endTime end time of segment
 * @param probabilityOfFlying probability that the mean of transport was some kind of plane
 * @param probabilityOfCycling probability that the mean of transport was some kind of bicycle
 * @param traveledDistanceMeters total distance traveled in given segment in meters
 * @param stepsCount number of steps in given segment
 * @param trajectory trajectory of given segment
 */
data class TripSegment(
    val motionType: MotionType,
    val startTime: Date,
    val endTime: Date,
    val probabilityOfFlying: Float,
    val probabilityOfCycling: Float,
    val traveledDistanceMeters: Int,
    val stepsCount: Int,
    val trajectory: Array<Location>
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so both must change
     * together. The motion type travels as an ordinal, so reordering MotionType changes what
     * parcels mean, and an out-of-range ordinal throws here instead of becoming Unknown. The !!
     * fails if the parcel holds a null array.
     */
    constructor(parcel: Parcel) : this(
        MotionType.values()[parcel.readInt()],
        Date(parcel.readLong()),
        Date(parcel.readLong()),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArray(Location.CREATOR)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written by hand because the generated equals would compare trajectory by array identity;
     * comparing contents makes segments with equal locations equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TripSegment

        if (motionType != other.motionType) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (probabilityOfFlying != other.probabilityOfFlying) return false
        if (probabilityOfCycling != other.probabilityOfCycling) return false
        if (traveledDistanceMeters != other.traveledDistanceMeters) return false
        if (stepsCount != other.stepsCount) return false
        if (!trajectory.contentEquals(other.trajectory)) return false

        return true
    }

    /**
     * Must stay in step with equals, so trajectory hashes by content.
     */
    override fun hashCode(): Int {
        var result = motionType.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + probabilityOfFlying.hashCode()
        result = 31 * result + probabilityOfCycling.hashCode()
        result = 31 * result + traveledDistanceMeters
        result = 31 * result + stepsCount
        result = 31 * result + trajectory.contentHashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(motionType.ordinal)
        parcel.writeLong(startTime.time)
        parcel.writeLong(endTime.time)
        parcel.writeFloat(probabilityOfFlying)
        parcel.writeFloat(probabilityOfCycling)
        parcel.writeInt(traveledDistanceMeters)
        parcel.writeInt(stepsCount)
        // flags are passed on to each Location written.
        parcel.writeTypedArray(trajectory, flags)
    }

    companion object CREATOR : Parcelable.Creator<TripSegment> {
        override fun createFromParcel(parcel: Parcel): TripSegment {
            return TripSegment(parcel)
        }

        override fun newArray(size: Int): Array<TripSegment?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Turns a raw int into a MotionType without throwing: for example, -1 or MotionType.values().size
 * gives Unknown.
 */
internal fun Int.toMotionType(): MotionType {
    return if (this in 0 until MotionType.values().size) {
        MotionType.values()[this]
    } else {
        MotionType.Unknown
    }
}
