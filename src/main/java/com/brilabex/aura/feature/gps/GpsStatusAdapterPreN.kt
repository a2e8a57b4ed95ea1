/*
 * Adapts the deprecated GpsStatus.Listener, for platforms before N, to GpsStatusListener. register
 * and unregister add and remove this object on the LocationManager. Start events are forwarded.
 * Each satellite status event fetches the current GpsStatus and copies its satellites into a
 * SatelliteInfoArray.
 */
package com.brilabex.aura.feature.gps

import android.location.GpsStatus
import android.location.LocationManager
import com.brilabex.aura.clazz.SatelliteInfo
import com.brilabex.aura.clazz.SatelliteInfoArray

internal class GpsStatusAdapterPreN(
    private val locationManager: LocationManager,
    private val listener: GpsStatusListener
) : GpsStatus.Listener, GpsStatusAdapter {

    override fun onGpsStatusChanged(event: Int) {
        // Only the started and satellite-status event codes are handled; any other event code is
        // ignored.
        when (event) {
            GpsStatus.GPS_EVENT_STARTED -> listener.onGpsStarted()
            GpsStatus.GPS_EVENT_SATELLITE_STATUS -> {
                // If getGpsStatus throws or returns null, the event is dropped and the listener is
                // not called for that update.
                val gpsStatus = try {
                    locationManager.getGpsStatus(null)
                } catch (e: Exception) {
                    return
                } ?: return
                val satellites = gpsStatus.satellites
                val satelliteInfo = SatelliteInfoArray()
                for (satellite in satellites) {
                    satelliteInfo.add(SatelliteInfo(satellite))
                }
                listener.onSatellites(satelliteInfo)
            }
        }
    }

    override fun register() {
        @Suppress("DEPRECATION")
        locationManager.addGpsStatusListener(this)
    }

    override fun unregister() {
        @Suppress("DEPRECATION")
        locationManager.removeGpsStatusListener(this)
    }
}
