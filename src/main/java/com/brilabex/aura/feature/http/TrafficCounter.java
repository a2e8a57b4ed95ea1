package com.brilabex.aura.feature.http;

import android.net.TrafficStats;
import android.os.Process;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the data the navigation's HTTP requests send, per data module and per host, and the app's
 * total traffic since init.
 */
public class TrafficCounter {
    private static final TrafficCounter sInstance = new TrafficCounter();

    private final Map<Integer, Long> mBytesByModule = new HashMap<>();
    private final Map<String, Long> mBytesByHost = new HashMap<>();
    private long mStartUidBytes;
    private long mBeforeRequestUidBytes;

    public static TrafficCounter getInstance() { return sInstance; }

    private static long uidBytes() {
        long rx = TrafficStats.getUidRxBytes(Process.myUid()), tx = TrafficStats.getUidTxBytes(Process.myUid());
        return (rx < 0 ? 0 : rx) + (tx < 0 ? 0 : tx);
    }

    public synchronized void init() {
        mBytesByModule.clear();
        mBytesByHost.clear();
        mStartUidBytes = uidBytes();
    }

    public synchronized void updateBeforeHttpRequest() { mBeforeRequestUidBytes = uidBytes(); }

    public synchronized void update(int dataModule, String host, long bytes) {
        mBytesByModule.merge(dataModule, bytes, Long::sum);
        if (host != null) mBytesByHost.merge(host, bytes, Long::sum);
    }

    public synchronized long getModuleBytes(int dataModule) { return mBytesByModule.getOrDefault(dataModule, 0L); }

    public synchronized long getHostBytes(String host) { return mBytesByHost.getOrDefault(host, 0L); }

    /** Bytes the app moved since init, and since the last request started. */
    public synchronized long getTotalBytes() { return uidBytes() - mStartUidBytes; }

    public synchronized long getLastRequestBytes() { return uidBytes() - mBeforeRequestUidBytes; }
}
