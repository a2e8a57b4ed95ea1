package com.brilabex.aura.feature.gps;

import android.content.Context;
import android.location.LocationManager;

/** GPS feature: provider state and the replay of a recorded location log. */
public class LowGpsFeature {
    private final Context mContext;
    private LocationLogPlayer mLogPlayer;

    public LowGpsFeature(Context context) {
        mContext = context;
    }

    public boolean isEnabled() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Replays a location log file from the given line, replacing a running replay. */
    public synchronized void playLocationProviderLog(String filePath, int startLine) {
        stopLocationProviderLog();
        mLogPlayer = new LocationLogPlayer(filePath, startLine);
    }

    public synchronized void stopLocationProviderLog() {
        if (mLogPlayer != null) {
            mLogPlayer.stop();
            mLogPlayer = null;
        }
    }

    public void close() {
        stopLocationProviderLog();
    }
}
