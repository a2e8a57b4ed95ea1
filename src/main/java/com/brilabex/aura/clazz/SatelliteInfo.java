package com.brilabex.aura.clazz;

import android.location.GpsSatellite;

/** One satellite of a GPS status report; nInUse is 1 when it is used in the fix. */
public class SatelliteInfo {
    public int nPrn;
    public float fAzimuth;
    public float fElevation;
    public float fStrength;
    public int nInUse;

    public SatelliteInfo() {}

    @SuppressWarnings("deprecation")
    public SatelliteInfo(GpsSatellite satellite) {
        nPrn = satellite.getPrn();
        fAzimuth = satellite.getAzimuth();
        fElevation = satellite.getElevation();
        fStrength = satellite.getSnr();
        nInUse = satellite.usedInFix() ? 1 : 0;
    }
}
