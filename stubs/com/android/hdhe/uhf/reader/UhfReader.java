// Stand-in for the HDHE handheld's UHF RFID reader SDK (com.android.hdhe.uhf.reader), a vendor device library that
// no registry serves. Plain stand-in: this host has no UHF module, so every inventory sweep finds no tag.
package com.android.hdhe.uhf.reader;

import java.util.ArrayList;
import java.util.List;

public class UhfReader {
    private static UhfReader instance;
    private boolean open = true;

    /** The reader, powered on; null when the module can't be opened. */
    public static synchronized UhfReader getInstance() {
        if (instance == null) instance = new UhfReader();
        return instance;
    }

    /** Tags answering one real-time inventory sweep. */
    public List<Tag> inventoryRealTime() {
        if (!open) throw new IllegalStateException("Reader closed");
        return new ArrayList<>();
    }

    public void close() {
        synchronized (UhfReader.class) {
            open = false;
            if (instance == this) instance = null;
        }
    }

    /** One tag read: its EPC bytes and signal strength (RSSI, dBm). */
    public static class Tag {
        private final byte[] mEpcBytes;
        private final int mRssi;

        public Tag(byte[] epcBytes, int rssi) {
            mEpcBytes = epcBytes;
            mRssi = rssi;
        }

        public byte[] getmEpcBytes() {
            return mEpcBytes;
        }

        public int getmRssi() {
            return mRssi;
        }
    }
}
