// Stand-in for the navigation SDK's com.brilabex.sdk.api.ApiOnline (engine library not available).
package com.brilabex.sdk.api;

import com.brilabex.sdk.api.exception.GeneralException;

public class ApiOnline {
    private ApiOnline() {}

    /** Adds map correction events given as CSV, one event a line. */
    public static void addMapCorrectionEvents(String csv, int timeout) throws GeneralException {
        Engine.checkRunning();
        if (csv == null) throw new GeneralException(GeneralException.INVALID_ARGUMENT, "No events");
        synchronized (Engine.class) {
            for (String line : csv.split("\\r?\\n")) if (!line.trim().isEmpty()) Engine.mapCorrections.add(line);
        }
    }

    public static void clearMapCorrectionEvents(int timeout) throws GeneralException {
        Engine.checkRunning();
        synchronized (Engine.class) {
            Engine.mapCorrections.clear();
        }
    }
}
