package com.brilabex.aura.utils;

import java.util.Locale;

public final class FormatUtils {
    private FormatUtils() {}

    /** Size in bytes as B, KB, MB or GB with one decimal, e.g. 1536 gives "1.5 KB". */
    public static String formatFileSize(long size) {
        if (size < 1024) return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
