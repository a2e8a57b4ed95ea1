/*
 * Bundles one trip's header, events and segments, as loaded by TripFileReader.loadTripDetails.
 */
package com.brilabex.driving.trips

import com.brilabex.driving.data.TripEvent

data class TripDetails(
    val header: TripHeader,
    val events: List<TripEvent>,
    val segments: List<TripSegment>
)
