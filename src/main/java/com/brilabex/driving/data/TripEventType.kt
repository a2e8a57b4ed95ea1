package com.brilabex.driving.data

/**
 * Type of a [TripEvent]; its wire codes are in TripEventType.toInt / Int.toTripEventType.
 */
enum class TripEventType {
    Harsh, Acceleration, Braking, Cornering, Distraction, Speeding, PotHole, HoleInData, CarCrash, TailGating, Traffic,
    DashcamStart, DashcamEnd
}
