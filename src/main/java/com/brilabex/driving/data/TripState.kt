package com.brilabex.driving.data

/**
 * State of the current trip (see Int.toTripState: 0, 1, 2).
 */
enum class TripState {
    NotStarted, PossiblyStarted, Started
}
