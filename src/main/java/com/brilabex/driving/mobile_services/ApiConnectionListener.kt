package com.brilabex.driving.mobile_services

/**
 * Connection events of the mobile services client, forwarded by MobileServicesWrapper.
 */
interface ApiConnectionListener {
    fun onConnected()
    fun onConnectionFailed() {}
    fun onConnectionSuspended() {}
}
