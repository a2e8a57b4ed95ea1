/*
 * Adapts the GnssStatus callback (Android N and later) to GpsStatusListener. register attaches
 * this object to the LocationManager with a main-looper Handler, so callbacks run on the main
 * thread. onStarted is passed straight through, and each satellite status update is converted into
 * a SatelliteInfoArray.
 */
package com.brilabex.aura.feature.gps

import android.location.GnssStatus
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import com.brilabex.aura.clazz.SatelliteInfoArray

@RequiresApi(Build.VERSION_CODES.N)
internal class GpsStatusAdapterN(
    private val locationManager: LocationManager,
    private val listener: GpsStatusListener
) : GnssStatus.Callback(), GpsStatusAdapter {

    private val handler = Handler(Looper.getMainLooper())

    override fun onStarted() {
        listener.onGpsStarted()
    }

    override fun onSatelliteStatusChanged(status: GnssStatus) {
        // A new array is built for every update, with one entry for each index from 0 to
        // satelliteCount - 1. A count of zero still delivers an empty array to the listener.
        val satellites = SatelliteInfoArray()
        for (i in 0 until status.satelliteCount) {
            satellites.add(status.toSatelliteInfo(i))
        }
        listener.onSatellites(satellites)
    }

    override fun register() {
        locationManager.registerGnssStatusCallback(this, handler)
    }

    override fun unregister() {
        locationManager.unregisterGnssStatusCallback(this)
    }
}
