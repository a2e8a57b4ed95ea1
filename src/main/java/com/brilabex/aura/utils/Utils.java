/*
 * Holds the static path state of the navigation library and a few environment queries. The
 * Brilabex directory name and path are read and written under the class lock. The path stays null
 * until setBrilabexDirPath is called, and FileUtils and runLogs treat null as having no directory.
 * runLogs and stopLogs share one logcat process handle, so this class starts at most one log
 * process at a time.
 */
package com.brilabex.aura.utils;

import android.content.Context;
import android.os.Build;

import com.brilabex.aura.BuildConfig;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Paths and environment of the navigation library. */
public final class Utils {
    private static final String INI_FILES_DIR = "Android";
    private static String sBrilabexDirName = "BrilabexLib";
    /**
     * Null until set; runLogs and the FileUtils helpers that use it return early while it is null.
     */
    private static String sBrilabexDirPath;
    private static Process sLogProcess;

    private Utils() {}

    public static synchronized String getBrilabexDirName() { return sBrilabexDirName; }

    public static synchronized void setBrilabexDirName(String name) { sBrilabexDirName = name; }

    public static synchronized String getBrilabexDirPath() { return sBrilabexDirPath; }

    public static synchronized void setBrilabexDirPath(String path) { sBrilabexDirPath = path; }

    /** Folder of the ini files (settings.ini, settings_overload.ini...) inside the Brilabex directory. */
    public static String getIniFilesDir() { return INI_FILES_DIR; }

    public static File getExternalSandboxDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    public static String getBrilabexString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getCpuAbi() {
        // The first entry is the device's most preferred ABI; an empty array gives an empty
        // string.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String[] getSharedLibsPaths(Context context) {
        List<String> paths = new ArrayList<>();
        String nativeDir = context.getApplicationInfo().nativeLibraryDir;
        if (nativeDir != null) paths.add(nativeDir);
        // Adds <dataDir>/lib after the native library directory as a second place to look; whether
        // it exists is not checked.
        paths.add(context.getApplicationInfo().dataDir + "/lib");
        return paths.toArray(new String[0]);
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean isExtendedLoggingAllowed() {
        return BuildConfig.DEBUG;
    }

    /** Writes logcat to log.txt in the Brilabex directory while extended logging is allowed. */
    public static synchronized void runLogs() {
        // Skipped while a log process is already held, in non-debug builds, or before the
        // directory path is known.
        if (sLogProcess != null || !isExtendedLoggingAllowed() || getBrilabexDirPath() == null) return;
        try {
            // logcat -f keeps appending to log.txt until the process is destroyed by stopLogs.
            sLogProcess = Runtime.getRuntime().exec(new String[]{"logcat", "-f", getBrilabexDirPath() + "/log.txt"});
        } catch (IOException e) {
            sLogProcess = null;
        }
    }

    public static synchronized void stopLogs() {
        if (sLogProcess != null) {
            // Ends the logcat process; clearing the handle lets a later runLogs start a new one.
            sLogProcess.destroy();
            sLogProcess = null;
        }
    }
}
