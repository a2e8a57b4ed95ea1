/*
 * Lets a caller receive trip headers as one non-null list.
 */
package com.brilabex.driving.trips

interface TripHeadersCallback {
    fun onTripHeaders(tripHeaders: List<TripHeader>)
}
