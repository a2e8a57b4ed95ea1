/*
 * Wraps a growable list of satellites; list() returns the live list, so changes made through it
 * show in the array.
 */
package com.brilabex.aura.clazz;

import java.util.ArrayList;
import java.util.List;

/** The satellites of one GPS status report. */
public class SatelliteInfoArray {
    private final List<SatelliteInfo> mList = new ArrayList<>();

    public SatelliteInfoArray() {}

    public SatelliteInfoArray(SatelliteInfo satellite) {
        mList.add(satellite);
    }

    public void add(SatelliteInfo satellite) {
        mList.add(satellite);
    }

    public List<SatelliteInfo> list() {
        return mList;
    }
}
