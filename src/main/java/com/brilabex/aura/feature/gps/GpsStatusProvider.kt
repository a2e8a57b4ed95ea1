/*
 * Converts one GnssStatus entry into a SatelliteInfo, and picks the status adapter for the running
 * platform to forward updates to the listener. A registered flag keeps register and unregister
 * paired, so repeated calls do nothing.
 */
package com.brilabex.aura.feature.gps

import android.location.GnssStatus
import android.location.LocationManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.brilabex.aura.clazz.SatelliteInfo

/**
 * Copies svid, azimuth, elevation and used-in-fix for one index, which must lie in 0 until
 * satelliteCount. Used-in-fix is stored in nInUse as 1 or 0.
 */
@RequiresApi(Build.VERSION_CODES.N)
internal fun GnssStatus.toSatelliteInfo(satelliteIndex: Int): SatelliteInfo {
    return SatelliteInfo().apply {
        nPrn = getSvid(satelliteIndex)
        fAzimuth = getAzimuthDegrees(satelliteIndex)
        fElevation = getElevationDegrees(satelliteIndex)
        nInUse = if (usedInFix(satelliteIndex)) 1 else 0
    }
}

/**
 * Registers the GPS status adapter fitting the platform (GnssStatus from N on, GpsStatus before)
 * for the listener, at most once at a time.
 */
internal class GpsStatusProvider(locationManager: LocationManager, listener: GpsStatusListener) {
    /**
     * The choice is made once, at construction. The N adapter is only created when SDK_INT is at
     * least N, which matches its RequiresApi.
     */
    private val adapter: GpsStatusAdapter =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) GpsStatusAdapterN(locationManager, listener)
        else GpsStatusAdapterPreN(locationManager, listener)
    /**
     * Without this flag, a second register could add the same adapter twice, and unregister before
     * register would call into the LocationManager needlessly.
     */
    private var registered = false

    fun registerGpsStatusCallback() {
        if (!registered) {
            adapter.register()
            registered = true
        }
    }

    fun unregisterGpsStatusCallback() {
        if (registered) {
            adapter.unregister()
            registered = false
        }
    }
}
