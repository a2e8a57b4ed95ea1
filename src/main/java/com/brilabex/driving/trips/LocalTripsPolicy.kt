package com.brilabex.driving.trips

/**
 * Policy that drives automatic local trips recording behaviour.
 */
sealed class LocalTripsPolicy {

    /**
     * Disables the recording of local trips.
     */
    object Disabled : LocalTripsPolicy()

    /**
     * Enables recording of local trips.
     */
    object Enabled : LocalTripsPolicy()
}
