/*
 * Replays a location log in the format Logger writes, handing each recorded fix to BrilabexMain at
 * roughly the pace it was recorded. The constructor reads the settings to choose the row prefix
 * ("fused" or "gps"). start() opens the file, skips the requested lines and launches a
 * PlayerThread, and stop() clears the volatile running flag and closes the shared reader. The
 * thread filters rows by prefix, sleeps for the gap between consecutive timestamps, then parses
 * matching provider rows. Playback ends at end of file, on a read error, on interrupt or when
 * stopped.
 */
package com.brilabex.aura.feature.gps;

import android.util.Log;

import com.brilabex.aura.BrilabexApplication;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.clazz.LocationInfo;
import com.brilabex.aura.settings.SettingsIni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Replays recording of location log file
 */

class LocationLogPlayer {
    private static final String TAG = "LocationLogPlayer";

    /**
     * Written by start() and stop() and read by PlayerThread, hence volatile; the thread also
     * clears it itself when the file ends or a read fails.
     */
    private volatile boolean mThreadRunning;
    /**
     * Counted down in start() while lines are skipped; it is 0 once start() succeeds.
     */
    private int mStartLine;
    private File mFile;
    /**
     * Shared with PlayerThread; stop() nulls it, which getNextLine then treats like end of file.
     */
    private BufferedReader mReader;
    /**
     * Timestamp of the previous timed row; a negative value means none yet, which gives the first
     * row a fixed 2000 ms wait.
     */
    private double mLastTime = -1;
    /**
     * Row prefix that marks lines to be replayed; it matches the first column Logger writes for
     * the same provider.
     */
    private String mProvider;
    /**
     * Selects both the prefix and the column block, because fused data sits 20 columns after gps
     * data in each row.
     */
    private boolean mUseFused;

    LocationLogPlayer(String filePath, int startLine) {
        mFile = new File(filePath);
        mStartLine = startLine;
        // Read once here, so changing the setting later doesn't affect an existing player.
        mUseFused = SettingsIni.getInstance().getUseFusedLocationProvider();
        mProvider = mUseFused ? "fused" : "gps";
    }

    private void startThread() {
        mThreadRunning = true;
        new PlayerThread().start();
    }

    boolean start() {
        // try to open log file, jump to start line
        if (!mFile.exists()) {
            Log.e(TAG, "file doesn't exist");
            return false;
        }

        mReader = null;
        try {
            mReader = new BufferedReader(new FileReader(mFile));
            // Values of 0 or less become 1, so at least the header row is skipped.
            if (mStartLine <= 0) {
                mStartLine = 1;
            }
            while (mReader.readLine() != null) {
                if (mStartLine <= 0) {
                    break;
                }
                mStartLine--;
            }
            if (mStartLine > 0) {
                Log.e(TAG, "start line is higher than number of file lines");
                try {
                    mReader.close();
                    mReader = null;
                } catch (IOException e) {
                    BrilabexApplication.logException(e);
                }
                return false;
            }
            startThread();
            return true;
        } catch (Exception e) {
            BrilabexApplication.logException(e);
            return false;
        }
    }

    void stop() {
        // stop thread, close reader
        mThreadRunning = false;
        // The thread may still be asleep; after waking it rechecks mThreadRunning and won't push
        // the pending row, and its next read sees the null reader.
        if (mReader != null) {
            try {
                mReader.close();
                mReader = null;
            } catch (IOException e) {
                BrilabexApplication.logException(e);
            }
        }
    }

    private class PlayerThread extends Thread {
        private String getNextLine() throws IOException {
            String readLine;
            // Takes a local copy so stop() clearing mReader between the check and the read can't
            // cause a null dereference; reading a reader already closed by stop() throws
            // IOException, which run() handles by stopping.
            BufferedReader reader = mReader;
            if (reader == null) {
                return null;
            }
            // Skips the header, compass rows and other providers' rows; satellite rows are
            // returned too, but their timestamp columns are empty, so they only cause a short
            // pause.
            while ((readLine = reader.readLine()) != null) {
                if (readLine.startsWith(mProvider) || readLine.startsWith("satellite")) {
                    // if line is gps info line
                    break;
                }
            }
            return readLine;
        }

        private double getTimestamp(String[] aToken) {
            // The timestamp is the last field of the active provider block: index 20 for gps rows,
            // 40 for fused rows; a missing or empty column throws.
            return Double.parseDouble(mUseFused ? aToken[40] : aToken[20]);
        }

        private void processGpsLine(String[] aToken) {
            int count = 0;
            // Fused values follow the 20 empty gps columns, so every index shifts by 20: a fused
            // row has dLng at index 21 and its time at 40.
            if (mUseFused) {
                count = 20;
            }

            // check if line is complete
            if (aToken.length >= 21 + count) {
                // split drops trailing empty fields, so a gps row yields exactly 21 tokens and a
                // fused row 41, which is what the length check requires; shorter rows are ignored.
                LocationInfo locInfo = new LocationInfo();
                locInfo.dLng = Double.parseDouble(aToken[1 + count]);
                locInfo.dLat = Double.parseDouble(aToken[2 + count]);
                locInfo.dSpd = Double.parseDouble(aToken[3 + count]);
                locInfo.dCourse = Double.parseDouble(aToken[4 + count]);
                locInfo.dAlt = Double.parseDouble(aToken[5 + count]);
                locInfo.dHorizAccur = Double.parseDouble(aToken[6 + count]);
                locInfo.dVertAccur = Double.parseDouble(aToken[7 + count]);
                locInfo.dAccur = Double.parseDouble(aToken[8 + count]);
                locInfo.dHdop = Double.parseDouble(aToken[9 + count]);
                locInfo.dVdop = Double.parseDouble(aToken[10 + count]);
                locInfo.dPdop = Double.parseDouble(aToken[11 + count]);
                locInfo.nYear = Integer.parseInt(aToken[12 + count]);
                locInfo.nMonth = Integer.parseInt(aToken[13 + count]);
                locInfo.nDay = Integer.parseInt(aToken[14 + count]);
                locInfo.nHour = Integer.parseInt(aToken[15 + count]);
                locInfo.nMinute = Integer.parseInt(aToken[16 + count]);
                locInfo.nSecond = Integer.parseInt(aToken[17 + count]);
                locInfo.nSatNum = Integer.parseInt(aToken[18 + count]);
                locInfo.nFix = Integer.parseInt(aToken[19 + count]);
                locInfo.dTime = Double.parseDouble(aToken[20 + count]);
                // Whole-number part of dTime; the cast drops the fraction.
                locInfo.lTime = (long) locInfo.dTime;
                // Rows are parsed but discarded when no BrilabexMain instance exists.
                if (BrilabexMain.exists()) {
                    BrilabexMain.getInstance().GpsSetData(locInfo);
                    Log.d(TAG, "Setting location: " + locInfo.dLat + ", " + locInfo.dLng);
                }
            }
        }

        @Override
        public void run() {
            // read lines and process them while running
            long lSleepTime;
            String readLine;
            String[] aToken = null;
            while (mThreadRunning) {
                try {
                    readLine = getNextLine();
                } catch (IOException e) {
                    BrilabexApplication.logException(e);
                    mThreadRunning = false;
                    break;
                }

                if (readLine == null) {
                    // end of recording is reached, stop
                    mThreadRunning = false;
                    continue;
                }

                // Rows are ';'-separated, and their first column is the row type.
                aToken = readLine.split(";");
                try {
                    double timestamp = getTimestamp(aToken);

                    // Gap between this timestamp and the previous one, scaled by 1000 to
                    // milliseconds: 100.0 followed by 101.5 gives 1500 ms.
                    lSleepTime = mLastTime < 0 ? 2000 : Math.round((timestamp - mLastTime) * 1000.0d);
                    mLastTime = timestamp;

                } catch (Exception ex) {
                    // Rows with a missing or non-numeric timestamp, such as satellite rows, wait
                    // only 10 ms and leave mLastTime unchanged.
                    lSleepTime = 10;
                }

                try {
                    Thread.sleep(lSleepTime);
                } catch (InterruptedException ex) {
                    // Interruption ends playback, and the check below then skips the row just
                    // read.
                    mThreadRunning = false;
                }

                // Only rows of the configured provider are applied; satellite rows serve only for
                // timing.
                if (mThreadRunning && aToken[0].equals(mProvider)) {
                    processGpsLine(aToken);
                }

            }
        }
    }
}
