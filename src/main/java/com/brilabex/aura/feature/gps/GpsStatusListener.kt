/*
 * Receives satellite snapshots and GPS start notices from either status adapter.
 */
package com.brilabex.aura.feature.gps

import com.brilabex.aura.clazz.SatelliteInfoArray

internal interface GpsStatusListener {
    fun onSatellites(satellites: SatelliteInfoArray)
    fun onGpsStarted()
}
