/*
 * Receives fixes from the platform LocationManager and the Play services fused client, along with
 * GNSS satellite status and orientation, accelerometer and magnetometer callbacks, and forwards
 * them to BrilabexMain. Network-provider fixes are only a fallback: until a gps or fused fix
 * arrives, a self-rescheduling runnable on mHandler republishes the last network fix every second.
 * When startLogging has attached a Logger, location, satellite and compass callbacks also append
 * rows to it. mLoggerLock guards every read and write of mLogger and mLogCompass.
 */
package com.brilabex.aura.feature.gps;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.brilabex.aura.BrilabexApplication;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.clazz.LocationInfo;
import com.brilabex.aura.clazz.SatelliteInfo;
import com.brilabex.aura.clazz.SatelliteInfoArray;
import com.brilabex.aura.feature.compass.CompassAccuracyChangedEvent;
import com.brilabex.aura.settings.SettingsIni;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class LocationProvidersListener implements LocationListener, SensorEventListener, com.google.android.gms.location.LocationListener, GpsStatusListener {

    /**
     * Provider name reported by fused fixes; Logger also uses it to pick the fused column block.
     */
    final static String FUSED_LOCATION_PROVIDER = "fused";
    /**
     * A fallback tick replaces the satellite list when no satellite report has arrived within this
     * many ms.
     */
    private final static long TIMER_TIMEOUT = 5000;
    /**
     * Period of the network fallback runnable; it is also added to the replayed fix's time on
     * every tick.
     */
    private final static long TIMER_LOCATION = 1000;

    public LocationManager mLocationManager = null;
    /**
     * Set true by the first gps or fused fix and never reset in this class, which ends the network
     * fallback for good.
     */
    private boolean m_bHasGps = false;
    /**
     * Wall-clock ms of the last non-empty satellite report and of the last network fix.
     */
    private long m_lLastTimeSat, m_lLastNetTime;
    /**
     * Network fix that the fallback runnable keeps republishing; its time is advanced in place.
     */
    private Location m_locLastPos = null;
    private Runnable mRunTimer = null;
    private Handler mHandler;
    private boolean m_bFusedEnabled = false;
    /**
     * Non-null only while logging is on; null means no rows are written.
     */
    private Logger mLogger = null;
    /**
     * Armed after each logged location fix, so only the next orientation reading produces a
     * compass row.
     */
    private boolean mLogCompass = false;
    private final Object mLoggerLock = new Object();
    /**
     * dTime of the latest fused fix, reused for gps fixes while fused is active; negative until a
     * fused fix is seen.
     */
    private double mLastTime = -1;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accur) {
        Timber.i("onAccuracyChanged. sensor: " + sensor.getType() + " accuracy: " + accur);

        // Only magnetometer accuracy changes are broadcast, and only when compass calibration is
        // enabled in the settings.
        if ((sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD )) {
            if (SettingsIni.getInstance().getCompassCalibration()) {
                EventBus.getDefault().post(new CompassAccuracyChangedEvent(accur));
            }
        }
    }

    @Override
    public void onGpsStarted() {
        if (BrilabexMain.exists()) {
            BrilabexMain.getInstance().GpsSetStatus(1);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix, including network ones for the fallback, is dropped until BrilabexMain
        // reports it is loaded.
        if (!BrilabexMain.isAuraLoaded()) {
            return;
        }

        String provider = location.getProvider();
        // Network fixes start the fallback timer instead of being published directly.
        if (provider.compareToIgnoreCase(LocationManager.NETWORK_PROVIDER) == 0) {
            m_locLastPos = location;
            m_lLastNetTime = System.currentTimeMillis();

            // Only one timer runs at a time, and none starts after a gps or fused fix has been
            // seen.
            if (!m_bHasGps && (null == mRunTimer)) {
                mRunTimer = new Runnable() {
                    public void run() {
                        // Also ends the loop from inside on the first tick after a gps or fused
                        // fix.
                        if (m_bHasGps) {
                            return;
                        }
                        try {
                            // Only network fixes younger than 60 s are republished; older ones
                            // aren't sent, but the timer keeps rescheduling.
                            if (System.currentTimeMillis() - m_lLastNetTime < 60000) {
                                LocationInfo LocInfo = new LocationInfo(m_locLastPos);
                                BrilabexMain.getInstance().GpsSetData(LocInfo);

                                // After more than 5 s without a satellite report, publishes a
                                // single default SatelliteInfo in place of the last list.
                                if (System.currentTimeMillis() - m_lLastTimeSat > TIMER_TIMEOUT) {
                                    SatelliteInfo satInfo = new SatelliteInfo();
                                    BrilabexMain.getInstance().GpsSetSatellites(new SatelliteInfoArray(satInfo));
                                }
                            }
                            // Advances the stored fix by 1 s per tick, so a fix at time t is
                            // published as t, then t+1000, then t+2000 ms.
                            m_locLastPos.setTime(m_locLastPos.getTime() + TIMER_LOCATION);
                            mHandler.postDelayed(this, TIMER_LOCATION);
                        } catch (Exception ex) {
                            BrilabexApplication.logException(ex);
                        }
                    }
                };

                // The first tick runs synchronously, so the network fix is published at once;
                // later ticks come from mHandler.
                mRunTimer.run();
            }
        } else {

            // Exact, case-sensitive matches; any other non-network provider still cancels the
            // fallback and gets logged, but isn't published.
            int nsourcegps = location.getProvider().compareTo(LocationManager.GPS_PROVIDER) == 0 ? 1:0;
            int nsourcefuzzy = location.getProvider().compareTo(FUSED_LOCATION_PROVIDER) == 0 ? 1:0;

            if (nsourcefuzzy != 0) {
                m_bFusedEnabled = true;
            }

            // Cancels any pending fallback tick; from here on only gps and fused fixes are
            // published.
            if (mHandler != null && mRunTimer != null) {
                mHandler.removeCallbacks(mRunTimer);
                mRunTimer = null;
            }
            m_bHasGps = true;

            try {
                LocationInfo LocInfo = new LocationInfo(location);
                if (nsourcegps != 0 || nsourcefuzzy != 0 ) {

                    // Example: after a fused fix with dTime 500 is stored, a gps fix is published
                    // with dTime 500 and lTime 500 instead of its own time.
                    if (nsourcegps != 0 && m_bFusedEnabled && mLastTime > 0) { // if gps kicks in, then set fuzzy timestamp to previous value
                        LocInfo.lTime = (long)mLastTime;
                        LocInfo.dTime = mLastTime;
                    }
                    else if (nsourcefuzzy != 0) {
                        mLastTime = LocInfo.dTime; // fuzzy timestamp is saved
                    }

                    BrilabexMain.getInstance().GpsSetData(LocInfo);
                }

                // Logged even for providers other than gps and fused; Logger then leaves both
                // provider blocks empty.
                synchronized (mLoggerLock) {
                    if (mLogger != null) {
                        mLogger.logProvider(provider, LocInfo);
                        // Arms one compass row to follow this location row.
                        mLogCompass = true;
                    }
                }

            } catch (Exception ex) {
                BrilabexApplication.logException(ex);
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (!BrilabexMain.exists()) {
            return;
        }

        // Status 0 or 1 tracks every provider except network.
        if (provider.compareToIgnoreCase(LocationManager.NETWORK_PROVIDER) != 0) {
            BrilabexMain.getInstance().GpsSetStatus(0);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (!BrilabexMain.exists()) {
            return;
        }

        if (provider.compareToIgnoreCase(LocationManager.NETWORK_PROVIDER) != 0) {
            BrilabexMain.getInstance().GpsSetStatus(1);
        }
    }

    @Override
    public void onSatellites(SatelliteInfoArray satellites) {
        int nSatNonNull = 0;
        int nSatInUse = 0;
        // m_lLastTimeSat is only updated inside the loop, so an empty report doesn't count as a
        // satellite update for the 5 s timeout.
        for (SatelliteInfo satt : satellites.list()) {
            m_lLastTimeSat = System.currentTimeMillis();
            // Counts satellites with any signal strength and those flagged in use (nInUse == 1),
            // for the log only.
            if (satt.fStrength > 0)
                nSatNonNull++;
            if (satt.nInUse == 1)
                nSatInUse++;
        }

        if (BrilabexMain.exists()) {
            BrilabexMain.getInstance().GpsSetSatellites(satellites);
        }

        synchronized (mLoggerLock) {
            if (mLogger != null) {
                mLogger.logSatellites(nSatNonNull, nSatInUse);
            }
        }
    }

    @Override public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
            if (BrilabexMain.exists()) {
                // values[0] of the orientation sensor is the azimuth in degrees.
                BrilabexMain.getInstance().GpsSetCompassHeading(event.values[0], event.accuracy);
            }
            synchronized (mLoggerLock) {
                // Writes at most one compass row per logged location fix, then disarms.
                if (mLogCompass && mLogger != null) {
                    mLogger.logCompass(event.values[0], event.accuracy);
                    mLogCompass = false;
                }
            }
        }

        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            if (BrilabexMain.exists()) {
                // Converts m/s² into multiples of 9.81 with the sign flipped: a z reading of 9.81
                // becomes -1.0.
                BrilabexMain.getInstance().AccSetData(-event.values[0] / 9.81f, -event.values[1] / 9.81f, -event.values[2] / 9.81f);
            }
        }
    }

    /**
     * Keeps an existing logger, so repeated calls don't open a new file.
     */
    void startLogging(String folder) {
        synchronized (mLoggerLock) {
            if (mLogger == null) {
                mLogger = new Logger(folder);
            }
        }
    }

    /**
     * Drops the logger; Logger opens and closes its file on each write, so no handle is left open.
     */
    void stopLogging() {
        synchronized (mLoggerLock) {
            mLogger = null;
        }
    }

    /**
     * mHandler runs the network fallback ticks; mLocationManager isn't read elsewhere in this
     * class.
     */
    public LocationProvidersListener(LocationManager locationManager, Handler handler) {
        mLocationManager = locationManager;
        mHandler = handler;
    }
}
