/*
 * Keeps an integer mode per device name. The map is loaded once from private SharedPreferences at
 * construction, and every change rewrites the whole map as one string. Reads use only the
 * in-memory map.
 */
package com.brilabex.aura.feature.sound.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.brilabex.aura.BrilabexApplication;

import java.util.Map;

class BluetoothHeadsetPreferences {

    private static final String TAG = BluetoothHeadsetPreferences.class.getSimpleName();
    private static final String PREFS_NAME = "BluetoothPreferences";
    private static final String KEY_DEVICE_MODES = "DeviceModes";

    private SharedPreferences prefs;
    private Map<String, Integer> mapDeviceModes;

    BluetoothHeadsetPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mapDeviceModes = getSavedDeviceModes();
    }

    // Stored as "name~mode" entries separated by '^'
    private Map<String, Integer> getSavedDeviceModes() {
        final Map<String, Integer> map = new ArrayMap<>();

        // An empty stored value splits into one empty element, which is skipped by the length
        // check. Trailing '^' separators yield no element, because split drops trailing empty
        // strings.
        final String[] devices = prefs.getString(KEY_DEVICE_MODES, "").split("\\^");
        for (String device: devices) {
            final String[] deviceData = device.split("~");
            if (deviceData.length == 2) {
                try {
                    // A non-numeric mode is logged and that entry dropped. If a name repeats, its
                    // last entry wins.
                    map.put(deviceData[0], Integer.parseInt(deviceData[1]));
                } catch (Exception ex) { BrilabexApplication.logException(ex); }
            }
        }

        return map;
    }

    private void saveDeviceModes() {
        final StringBuilder deviceModes = new StringBuilder();
        for (String deviceName: mapDeviceModes.keySet()) {
            final Integer mode = mapDeviceModes.get(deviceName);
            if (mode != null)
                deviceModes.append(deviceName).append("~").append(mode).append("^");
        }
        // apply writes asynchronously and replaces the previous string entirely.
        prefs.edit().putString(KEY_DEVICE_MODES, deviceModes.toString()).apply();
    }

    int getDeviceMode(String deviceName) {
        Integer mode = mapDeviceModes.get(deviceName);
        // Devices never set report mode 0.
        if (mode == null)
            return 0;
        return mode;
    }

    void setDeviceMode(final String deviceName, final int iDeviceMode) {
        // A null name is only logged, so nothing is stored.
        if (deviceName == null) {
            Log.w(TAG, "setDeviceMode with null parameter.");
            return;
        }

        // An unchanged mode returns early, skipping the log and the preferences rewrite.
        if (mapDeviceModes.get(deviceName) != null && mapDeviceModes.get(deviceName) == iDeviceMode)
            return;

        mapDeviceModes.put(deviceName, iDeviceMode);
        Log.d(TAG, "Setting device (" + deviceName + ") mode to " + iDeviceMode);
        saveDeviceModes();
    }
}
