package com.brilabex.driving.trips

/**
 * Read by ordinal from trip files (Int.toTripEndReason); the codes match the report strings.
 */
enum class TripEndReason {
    Unknown, Manual, TimeoutNotMoving, GpsGap, Steps, MaxTripDuration, MotionActivity
}
