/*
 * Static file helpers around the Brilabex directory, whose path comes from Utils. They write ini
 * files, check free space and write access, locate an existing directory and copy from paths or
 * content URIs. They also walk folder trees to count files, sum sizes or delete them. The I/O and
 * permission errors each method catches become false, 0 or null instead of exceptions. Every copy
 * creates the target's parent folders first and then streams through the one private copy loop.
 */
package com.brilabex.aura.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** File helpers of the navigation library (its directory, ini files, copies). */
public final class FileUtils {
    private FileUtils() {}

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Writes text into an ini file of the Brilabex directory's ini folder, replacing it. */
    public static boolean writeStringToIniFile(Context context, String text, String fileName) {
        // Without a Brilabex directory path nothing is written.
        String dir = Utils.getBrilabexDirPath();
        if (dir == null || text == null) return false;
        // With the ini folder name from Utils, the target is <dir>/Android/<fileName>.
        File file = new File(dir + "/" + Utils.getIniFilesDir(), fileName);
        File parent = file.getParentFile();
        // A failing mkdirs matters only when the folder still does not exist afterwards; returning
        // false here leaves no file behind.
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        // append=false truncates an existing file, so the text replaces its contents rather than
        // extending them.
        try (OutputStream out = new FileOutputStream(file, false)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Free bytes on the drive holding path, or 0 when it can't be read. */
    public static long getFreeDriveSpace(String path) {
        try {
            // StatFs throws IllegalArgumentException for a path it cannot stat, for example a
            // missing folder, and that case is reported as 0 free bytes.
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** The first dirs[i]/dirName that holds the ini folder, or null. */
    public static File getBrilabexExistingDirPath(File[] dirs, String dirName, String iniFilesDir) {
        if (dirs == null) return null;
        // The order of dirs sets the priority: the first candidate whose ini folder is a directory
        // wins, and null entries are skipped.
        for (File dir : dirs) {
            if (dir == null) continue;
            File candidate = new File(dir, dirName);
            if (new File(candidate, iniFilesDir).isDirectory()) return candidate;
        }
        return null;
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean isSDCardPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** True when the Brilabex directory (or its parent, before it exists) can be written. */
    public static boolean checkSdPermissions() {
        String path = Utils.getBrilabexDirPath();
        if (path == null) return false;
        File dir = new File(path);
        while (dir != null && !dir.exists()) dir = dir.getParentFile();
        return dir != null && dir.canWrite();
    }

    /** The app's own external files dir, where the core looks for its Brilabex directory; null while storage is unmounted. */
    public static File getDataDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    /** Copies the content behind uri into file (creating its folder); false on failure. */
    public static boolean createFileFromUri(Context context, Uri uri, File file) {
        if (uri == null) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        // try-with-resources closes both streams on every exit, including the early return when
        // the resolver gives no input stream.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return false;
            copy(in, out);
            return true;
        } catch (IOException | SecurityException e) {
            // A partly written copy is removed on failure.
            file.delete();
            return false;
        }
    }

    public static boolean deleteFileFromUri(Context context, Uri uri) {
        if (uri == null) return false;
        try {
            // A file: URI is deleted on disk directly. Other schemes go to the content resolver,
            // where success means a deleted-row count above zero.
            if ("file".equals(uri.getScheme())) return uri.getPath() != null && new File(uri.getPath()).delete();
            return context.getContentResolver().delete(uri, null, null) > 0;
        } catch (SecurityException | UnsupportedOperationException | IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean copyFile(String src, String dst) {
        File dstFile = new File(dst);
        File parent = dstFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dstFile)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Number of files under dir, folders excluded. */
    public static int getFileCount(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null for a plain file or an unreadable folder; a plain file counts as
        // one, anything else as zero.
        if (children == null) return dir.isFile() ? 1 : 0;
        int count = 0;
        // Recurses into subfolders. For example, a folder with two files and a subfolder of three
        // files gives 5.
        for (File child : children) count += child.isDirectory() ? getFileCount(child) : 1;
        return count;
    }

    public static long getFolderSize(File dir) {
        File[] children = dir.listFiles();
        // For a plain file path, that file's own length is the result.
        if (children == null) return dir.isFile() ? dir.length() : 0;
        long size = 0;
        for (File child : children) size += child.isDirectory() ? getFolderSize(child) : child.length();
        return size;
    }

    public static boolean removeDirectory(File dir) {
        File[] children = dir.listFiles();
        // Children are removed first because File.delete fails on a non-empty folder. The returned
        // value reflects only the deletion of dir itself.
        if (children != null) for (File child : children) removeDirectory(child);
        return dir.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
    }
}
