// Part of the stand-in for the native navigation engine behind com.brilabex.sdk.api (library not available):
// the state the API calls leave in it. It draws nothing; the position is the last fix the app passed to the engine
// (aura's GPS feed, kept by stubs/native/aura.c).
package com.brilabex.sdk.api;


import com.brilabex.sdk.api.exception.GeneralException;
import com.brilabex.sdk.api.model.GpsPosition;
import com.brilabex.sdk.api.model.Options;
import com.brilabex.sdk.api.model.Poi;
import com.brilabex.sdk.api.model.PoiCategory;
import com.brilabex.sdk.api.model.Position;
import com.brilabex.sdk.api.model.Rectangle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Engine {
    static final double COEF = 100000.0;

    static ApiCallback callback;
    static boolean running;
    static final Map<String, byte[]> files = new LinkedHashMap<>();
    static final Map<String, String> geoFiles = new LinkedHashMap<>();
    static final Map<String, PoiCategory> categories = new LinkedHashMap<>();
    static final Map<String, String> categoryIcons = new LinkedHashMap<>();
    static final Map<String, Boolean> categoryVisible = new LinkedHashMap<>();
    static final List<Poi> pois = new ArrayList<>();
    static final List<String> mapCorrections = new ArrayList<>();
    static Options options = new Options();
    static Position viewCenter;
    static int viewZoom;
    static Rectangle viewArea;

    // Navigation: the route is a list of {lat, lon} points; index is the guide point aimed at.
    static String routeFile;
    static List<int[]> route;
    static int index;
    static boolean showOnly;
    static boolean finished;
    /** A route was computed and is not announced yet: the engine's loop (getRouteStatus) sends 1105 on its next turn. */
    static boolean computed;

    private Engine() {}

    static void checkRunning() throws GeneralException {
        if (!running) throw new GeneralException(GeneralException.NOT_RUNNING, "Application is not running");
    }

    /** Sends an event to the API's listener; the engine's main loop (stubs/native/aura.c) calls it too. */
    static void fire(int type, String data) {
        ApiCallback c = callback;
        if (c != null) c.onEvent(type, data);
    }

    static void clearRoute() {
        routeFile = null;
        route = null;
        index = 0;
        showOnly = false;
        finished = false;
        computed = false;
    }

    /** The last fix the app passed (BrilabexMain.GpsSetData), null without one, while its GPS is off or once the API closes. */
    static volatile GpsPosition fix;

    /** Keeps a fix the app passes: degrees, course in degrees (-1 without one), speed in km/h, time in ms. */
    static void gps(double lat, double lon, double course, double kmh, long time) {
        fix = new GpsPosition((int) (lat * COEF), (int) (lon * COEF), course, kmh, time);
    }

    static GpsPosition lastFix() {
        return fix;
    }

    /** Distance in meters between two {lat, lon} points in degrees times 100000. */
    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1 / COEF), p2 = Math.toRadians(lat2 / COEF);
        double dp = p2 - p1, dl = Math.toRadians((lon2 - lon1) / COEF);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
