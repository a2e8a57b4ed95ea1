/*
 * Keeps project constants in one static map keyed by slot number, written and read under the class
 * lock. Each getter checks the stored type and falls back to false, null or 0 when the slot is
 * empty or holds another type. Slot 20 starts as the music stream, so getInt(20) returns it before
 * any setInt.
 */
package com.brilabex.aura;

import android.media.AudioManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Project constants by slot number, set by BrilabexProject.setConsts (0: boolean flag, 10: name of
 * the Brilabex directory, 20: default audio stream).
 */
public final class ProjectsConsts {
    private static final Map<Integer, Object> sConsts = new HashMap<>();

    static {
        sConsts.put(20, AudioManager.STREAM_MUSIC);
    }

    private ProjectsConsts() {}

    public static synchronized void setBoolean(int slot, boolean value) { sConsts.put(slot, value); }

    public static synchronized void setString(int slot, String value) { sConsts.put(slot, value); }

    public static synchronized void setInt(int slot, int value) { sConsts.put(slot, value); }

    public static synchronized boolean getBoolean(int slot) {
        Object v = sConsts.get(slot);
        return v instanceof Boolean && (Boolean) v;
    }

    public static synchronized String getString(int slot) {
        Object v = sConsts.get(slot);
        return v instanceof String ? (String) v : null;
    }

    public static synchronized int getInt(int slot) {
        Object v = sConsts.get(slot);
        return v instanceof Integer ? (Integer) v : 0;
    }
}
