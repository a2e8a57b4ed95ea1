package com.brilabex.aura.feature.gps

/**
 * Listens to the GPS status of the platform (GnssStatus from N on, GpsStatus before) while
 * registered.
 */
internal interface GpsStatusAdapter {
    fun register()
    fun unregister()
}
