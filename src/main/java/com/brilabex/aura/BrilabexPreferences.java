package com.brilabex.aura;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilabex.aura.utils.FileUtils;
import com.brilabex.aura.utils.Utils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Persistent settings of the navigation library: where its Brilabex directory is, the files waiting
 * to be copied into it, and the fullscreen mode.
 */
public final class BrilabexPreferences {
    private static final String PREFS = "brilabex_preferences";
    private static final String KEY_DIR_PATH = "brilabex_dir_path";
    private static final String KEY_COPY_FILES = "copy_files";
    private static final String KEY_FULLSCREEN = "fullscreen";

    private BrilabexPreferences() {}

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the default directory (app data dir, else external sandbox) when none is stored yet. */
    public static void initializeBrilabexDirPath(Context context) {
        if (getBrilabexDirPath(context) != null) return;
        File parent = FileUtils.getDataDir(context);
        if (parent == null) parent = Utils.getExternalSandboxDir(context);
        if (parent != null) setBrilabexDirPath(context, new File(parent, Utils.getBrilabexDirName()).getAbsolutePath());
    }

    public static String getBrilabexDirPath(Context context) {
        return prefs(context).getString(KEY_DIR_PATH, null);
    }

    public static File getBrilabexDirFile(Context context) {
        String path = getBrilabexDirPath(context);
        return path == null ? null : new File(path);
    }

    public static void setBrilabexDirPath(Context context, String path) {
        prefs(context).edit().putString(KEY_DIR_PATH, path).apply();
    }

    /** Files staged for copying into the Brilabex directory at the next navigation start. */
    public static void setCopyFiles(Context context, Set<String> files) {
        prefs(context).edit().putStringSet(KEY_COPY_FILES, new HashSet<>(files)).apply();
    }

    public static Set<String> getCopyFiles(Context context) {
        return prefs(context).getStringSet(KEY_COPY_FILES, new HashSet<>());
    }

    public static boolean getFullscreen(Context context) {
        return prefs(context).getBoolean(KEY_FULLSCREEN, false);
    }
}
