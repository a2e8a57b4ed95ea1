package com.brilabex.driving

/**
 * Why a recorded trip was dropped. The service sends the ordinal; the entries follow the two limits of
 * [TripValidityCriteria].
 */
enum class TripDiscardReason {
    TooShortDuration, TooShortDistance
}
