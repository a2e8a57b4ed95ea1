/*
 * Receives trip details that LocalTripsManager.getTripDetails loads inside its driving-scope
 * coroutine.
 */
package com.brilabex.driving.trips

interface TripDetailsCallback {
    /**
     * The argument is nullable, so implementations must handle null.
     */
    fun onTripDetails(tripDetails: TripDetails?)
}
