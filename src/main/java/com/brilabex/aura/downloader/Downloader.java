/*
 * Decides whether the unpacked resources match this build, and unpacks zip assets into a
 * directory. shouldUpdateResources compares a version file in the ini-files subfolder with the
 * build's version name. unzipResources writes every entry of each listed asset in turn and stops
 * at the first failure. isDownloaderNeeded only reports a build flag.
 */
package com.brilabex.aura.downloader;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.brilabex.aura.BuildConfig;
import com.brilabex.aura.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Installs the navigation's resources: unpacks the zipped resources shipped in the assets. */
public final class Downloader {
    private static final String TAG = "Downloader";
    private static final String VERSION_FILE = "version.txt";

    private Downloader() {}

    public static boolean isDownloaderNeeded() {
        return BuildConfig.DOWNLOADER;
    }

    /** True when the Brilabex directory lacks the version file of this build. */
    public static boolean shouldUpdateResources(Context context) {
        String dir = Utils.getBrilabexDirPath();
        // With no directory path nothing can be installed yet, so an update is asked for.
        if (dir == null) return true;
        File version = new File(dir + "/" + Utils.getIniFilesDir(), VERSION_FILE);
        try (InputStream in = new java.io.FileInputStream(version)) {
            byte[] b = new byte[64];
            int n = in.read(b);
            // Only one read of at most 64 bytes is compared. An empty file asks for an update, and
            // so does trimmed text differing from the version name, e.g. "1.2\n" against "1.3". A
            // missing or unreadable file reaches the catch and also answers true.
            return n <= 0 || !new String(b, 0, n).trim().equals(BuildConfig.VERSION_NAME);
        } catch (IOException e) {
            return true;
        }
    }

    /** Unpacks each zip asset into destDir; false on the first failure or an entry leaving destDir. */
    public static boolean unzipResources(List<String> assets, AssetManager assetManager, String destDir) {
        byte[] buffer = new byte[8192];
        try {
            // The trailing separator makes the prefix test match only paths inside destDir;
            // without it "/data/res2/x" would pass a check against "/data/res".
            String root = new File(destDir).getCanonicalPath() + File.separator;
            for (String asset : assets) {
                try (ZipInputStream zip = new ZipInputStream(assetManager.open(asset))) {
                    ZipEntry entry;
                    while ((entry = zip.getNextEntry()) != null) {
                        File out = new File(destDir, entry.getName());
                        // Canonical paths resolve "..", so an entry named like "../x" fails the
                        // prefix test and the whole unzip returns false.
                        if (!out.getCanonicalPath().startsWith(root)) {
                            Log.e(TAG, "Entry outside target dir: " + entry.getName());
                            return false;
                        }
                        if (entry.isDirectory()) {
                            if (!out.isDirectory() && !out.mkdirs()) return false;
                            continue;
                        }
                        File parent = out.getParentFile();
                        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
                        // Each read on the ZipInputStream returns data of the current entry only,
                        // until that entry ends, so the buffer is reused across entries.
                        try (OutputStream os = new FileOutputStream(out)) {
                            int n;
                            while ((n = zip.read(buffer)) > 0) os.write(buffer, 0, n);
                        }
                    }
                }
            }
            // Files written from earlier assets or entries remain on disk when a later one fails,
            // since nothing is rolled back.
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Unzipping resources failed", e);
            return false;
        }
    }
}
