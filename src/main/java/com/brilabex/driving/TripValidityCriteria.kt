package com.brilabex.driving

/**
 * Configuration used for checking if recorded Trip is valid and should be uploaded or just discarded.
 *
 * @param minimalTripDurationSeconds has minimal time in seconds of a trip length. If trip is shorter then this value, it's discarded.
 * @param minimalTripLengthMeters has minimal distance in meters of a trip length. If trip is shorter then this value, it's discarded.
 */
@Suppress("unused")
class TripValidityCriteria(
    val minimalTripDurationSeconds: Int = DEFAULT_MINIMAL_TRIP_DURATION,
    val minimalTripLengthMeters: Int = DEFAULT_MINIMAL_TRIP_LENGTH
) {
    /**
     * Defaults used when no values are given: a trip shorter than 90 seconds or 400 meters falls
     * below these thresholds.
     */
    companion object {
        const val DEFAULT_MINIMAL_TRIP_DURATION: Int = 90
        const val DEFAULT_MINIMAL_TRIP_LENGTH: Int = 400
    }
}
