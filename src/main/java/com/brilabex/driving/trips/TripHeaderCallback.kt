/*
 * Lets a caller receive a single trip header, which may be null.
 */
package com.brilabex.driving.trips

interface TripHeaderCallback {
    fun onTripHeader(tripHeader: TripHeader?)
}
