/*
 * Copies an Android Location into public fields in the units the navigation reads. Missing
 * optional values become 0, except the course, which becomes -1. The vertical accuracy stays 0
 * unless the platform is Android O or later and the fix has one. The fix time is split into UTC
 * calendar fields and also kept as seconds in dTime and milliseconds in lTime. dHdop, dVdop and
 * dPdop are not set from a Location, and the no-argument constructor leaves every field at zero
 * for callers that fill it themselves.
 */
package com.brilabex.aura.clazz;

import android.location.Location;
import android.os.Build;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * One position fix as handed to the navigation: coordinates in degrees, speed in km/h, course in
 * degrees, accuracies in meters, UTC date fields, and the time in seconds.
 */
public class LocationInfo {
    public double dTime;
    public double dLat;
    public double dLng;
    public double dAlt;
    public double dSpd;
    public double dCourse;
    public double dAccur;
    public double dHorizAccur;
    public double dVertAccur;
    public double dHdop;
    public double dVdop;
    public double dPdop;
    public int nYear;
    public int nMonth;
    public int nDay;
    public int nHour;
    public int nMinute;
    public int nSecond;
    public int nSatNum;
    public int nFix;
    public long lTime;

    public LocationInfo() {}

    public LocationInfo(Location location) {
        dLat = location.getLatitude();
        dLng = location.getLongitude();
        dAlt = location.hasAltitude() ? location.getAltitude() : 0;
        // Location speed is in m/s and the factor 3.6 gives km/h, for example 10 m/s becomes 36
        // km/h.
        dSpd = location.hasSpeed() ? location.getSpeed() * 3.6 : 0;
        // -1 marks a missing course, because 0 is a valid bearing.
        dCourse = location.hasBearing() ? location.getBearing() : -1;
        dAccur = location.hasAccuracy() ? location.getAccuracy() : 0;
        dHorizAccur = dAccur;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy())
            dVertAccur = location.getVerticalAccuracyMeters();
        android.os.Bundle extras = location.getExtras();
        // The satellite count comes from the extras key "satellites" when present, else 0.
        nSatNum = extras != null ? extras.getInt("satellites", 0) : 0;
        // A fix with altitude counts as 3D (3); otherwise it is 2D (2).
        nFix = location.hasAltitude() ? 3 : 2;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(location.getTime());
        nYear = c.get(Calendar.YEAR);
        // Calendar months start at 0, so January is stored as 1.
        nMonth = c.get(Calendar.MONTH) + 1;
        nDay = c.get(Calendar.DAY_OF_MONTH);
        nHour = c.get(Calendar.HOUR_OF_DAY);
        nMinute = c.get(Calendar.MINUTE);
        nSecond = c.get(Calendar.SECOND);
        // Milliseconds to seconds, for example 1500 ms gives 1.5.
        dTime = location.getTime() / 1000.0;
        lTime = location.getTime();
    }
}
