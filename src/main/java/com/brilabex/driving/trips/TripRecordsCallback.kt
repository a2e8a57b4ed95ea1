package com.brilabex.driving.trips

/**
 * Callback for receiving loaded trip records
 */
interface TripRecordsCallback {
    fun onTrips(tripRecords: List<TripRecord>)
}
