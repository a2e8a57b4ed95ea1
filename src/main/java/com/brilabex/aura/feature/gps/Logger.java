/*
 * Appends a CSV recording of location, satellite and compass data to a new file in a given folder,
 * named from the current time; LocationLogPlayer reads such files back. Every row has 45
 * ';'-separated columns: a row type, a 20-column gps block, a 20-column fused block, then
 * satellites with strength, satellites in use, compass degrees and compass accuracy. Each row type
 * fills only its own columns. If the folder or file can't be created, mFile stays null and every
 * log call does nothing. Each row opens the file in append mode, writes, flushes and closes it.
 */
package com.brilabex.aura.feature.gps;

import android.location.LocationManager;

import com.brilabex.aura.BrilabexApplication;
import com.brilabex.aura.clazz.LocationInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

public class Logger {

    private String mFolder;
    private File mFile;

    public Logger(String folder) {
        mFolder = folder;
        prepareFile();
    }

    /**
     * Twenty semicolons, i.e. twenty empty columns standing in for one absent provider block.
     */
    private String getEmptyProviderString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            sb.append(';');
        }
        return sb.toString();
    }
    /**
     * Each value is followed by ';', so the next block starts right after this one; a null info
     * gives an empty block of the same width.
     */
    private String getString(LocationInfo info) {
        StringBuilder sb = new StringBuilder();
        if (info == null) {
            sb.append(getEmptyProviderString());
        } else {
            sb.append(info.dLng).append(";")
                    .append(info.dLat).append(";")
                    .append(info.dSpd).append(";")
                    .append(info.dCourse).append(";")
                    .append(info.dAlt).append(";")
                    .append(info.dHorizAccur).append(";")
                    .append(info.dVertAccur).append(";")
                    .append(info.dAccur).append(";")
                    .append(info.dHdop).append(";")
                    .append(info.dVdop).append(";")
                    .append(info.dPdop).append(";")
                    .append(info.nYear).append(";")
                    .append(info.nMonth).append(";")
                    .append(info.nDay).append(";")
                    .append(info.nHour).append(";")
                    .append(info.nMinute).append(";")
                    .append(info.nSecond).append(";")
                    .append(info.nSatNum).append(";")
                    .append(info.nFix).append(";")
                    .append(info.dTime).append(";");
        }
        return sb.toString();
    }

    private void logLine(String line) {
        if (mFile == null) {
            return;
        }

        // Guarantees one row per call even when callers omit the newline, which every caller here
        // does.
        if (!line.endsWith("\n")) {
            line += '\n';
        }

        FileWriter writer = null;
        try {
            // Append mode keeps the header and all rows in the same file across calls.
            writer = new FileWriter(mFile, true);
            writer.write(line);
            writer.flush();
        } catch (IOException e) {
            BrilabexApplication.logException(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    BrilabexApplication.logException(e);
                }
            }
        }
    }

    private void prepareFile() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0 and Calendar.HOUR is the 12-hour field, and both go into
        // the name unchanged; the resolution is one second, so two loggers started in the same
        // second get the same name.
        String fileName = String.format("%d%02d%02d%02d%02d%02d.csv",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), cal.get(Calendar.HOUR),
                cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));

        mFile = new File(mFolder, fileName);

        // create directories
        File parent = mFile.getParentFile();
        if (!parent.exists() && !parent.mkdirs()) {
            mFile = null;
            return;
        }

        // create file itself
        try {
            // createNewFile returns false for an existing file, which disables this logger instead
            // of appending to the older recording.
            if (!mFile.createNewFile()) {
                mFile = null;
            }
        } catch (IOException e) {
            mFile = null;
        }

        if (mFile == null) {
            return;
        }

        // Header row naming all 45 columns.
        logLine("Provider;" +
                "dLng;dLat;dSpd;dCourse;dAlt;dHorizAccur;dVertAccur;dAccur;dHdop;dVdop;dPdop;nYear;nMonth;nDay;nHour;nMinute;nSecond;nSatNum;nFix;lTime;" +
                "dLng;dLat;dSpd;dCourse;dAlt;dHorizAccur;dVertAccur;dAccur;dHdop;dVdop;dPdop;nYear;nMonth;nDay;nHour;nMinute;nSecond;nSatNum;nFix;lTime;" +
                "SatsWithNonzeroStrength;SatsInUse;CompassDegrees;CompassAccuracy");
    }

    void logCompass(float degrees, float accuracy) {
        // The row type and 40 empty provider columns come first, then ';;' leaves both satellite
        // columns empty, so degrees and accuracy land in columns 43 and 44.
        logLine("compass;" +
                getEmptyProviderString() + getEmptyProviderString() +
                ";;" + degrees + ";" + accuracy);
    }

    void logProvider(String provider, LocationInfo newLocation) {
        // The fix goes into the gps block for the gps provider and into the fused block for fused;
        // for any other provider both blocks stay empty. The trailing ';;;;' leaves the four tail
        // columns empty.
        logLine(provider + ";" +
                getString(provider.equals(LocationManager.GPS_PROVIDER) ? newLocation : null) +
                getString(provider.equals(LocationProvidersListener.FUSED_LOCATION_PROVIDER) ? newLocation : null) +
                ";;;;");
    }

    void logSatellites(int nSatNonNull, int nSatInUse) {
        // The counts land in columns 41 and 42; the trailing ';;' leaves the compass columns
        // empty.
        logLine("satellite;" +
                getEmptyProviderString() + getEmptyProviderString() +
                nSatNonNull + ";" + nSatInUse + ";;");
    }

}
