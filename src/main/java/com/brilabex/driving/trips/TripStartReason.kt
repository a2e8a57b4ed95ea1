package com.brilabex.driving.trips

/**
 * Read by ordinal from trip files (Int.toTripStartReason); the codes match the report strings.
 */
enum class TripStartReason {
    Unknown, Manual, Gps, MotionActivity
}
