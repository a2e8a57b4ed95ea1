// Stand-in for the navigation SDK's com.brilabex.sdk.api.ApiNavigation (engine library not available). It keeps
// the loaded route (an imported OFG file, or a straight line to a destination) and follows the last fix the app
// passed along it; no road network is computed.
package com.brilabex.sdk.api;

import com.brilabex.sdk.api.exception.GeneralException;
import com.brilabex.sdk.api.exception.LoadRouteException;
import com.brilabex.sdk.api.exception.NavigationException;
import com.brilabex.sdk.api.model.GpsPosition;
import com.brilabex.sdk.api.model.WayPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ApiNavigation {
    /** Distance to the last guide point under which the route counts as finished. */
    private static final double FINISH_METERS = 30;

    private ApiNavigation() {}

    /** Navigates to the waypoint along a straight line from the current position. */
    public static void startNavigation(WayPoint destination, int flags, boolean showApplication, int timeout) throws GeneralException {
        Engine.checkRunning();
        if (destination == null || !destination.isValid())
            throw new NavigationException(GeneralException.INVALID_ARGUMENT, "Invalid destination " + destination);
        GpsPosition fix = Engine.lastFix();
        List<int[]> route = new ArrayList<>();
        if (fix != null) route.add(new int[]{fix.getLatitude(), fix.getLongitude()});
        route.add(new int[]{destination.getY(), destination.getX()});
        synchronized (Engine.class) {
            Engine.clearRoute();
            Engine.route = route;
            Engine.index = route.size() - 1;
            Engine.computed = true;
        }
    }

    public static void stopNavigation(int timeout) throws GeneralException {
        Engine.checkRunning();
        synchronized (Engine.class) {
            Engine.clearRoute();
        }
    }

    /**
     * Loads an imported OFG route file ({"guidePoints": [{lat, lon}...]}) with its start parameters
     * ({"startFromIndex", "showOnly"}).
     */
    public static void loadComputedRoute(String path, String params, int timeout) throws GeneralException {
        Engine.checkRunning();
        List<int[]> route = new ArrayList<>();
        int start;
        boolean showOnly;
        synchronized (Engine.class) {
            byte[] file = path == null ? null : Engine.files.get(path);
            if (file == null) throw new LoadRouteException(GeneralException.NOT_FOUND, "No route file " + path);
            try {
                JSONArray points = new JSONObject(new String(file, StandardCharsets.UTF_8)).getJSONArray("guidePoints");
                for (int i = 0; i < points.length(); i++)
                    route.add(new int[]{points.getJSONObject(i).getInt("lat"), points.getJSONObject(i).getInt("lon")});
                JSONObject p = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
                start = p.optInt("startFromIndex", 0);
                showOnly = p.optBoolean("showOnly", false);
            } catch (JSONException e) {
                throw new LoadRouteException(GeneralException.INVALID_ARGUMENT, "Invalid route " + path + ": " + e.getMessage());
            }
            if (route.isEmpty() || start < 0 || start >= route.size())
                throw new LoadRouteException(GeneralException.INVALID_ARGUMENT, "No guide point " + start + " in " + path);
            Engine.clearRoute();
            Engine.routeFile = path;
            Engine.route = route;
            Engine.index = start;
            Engine.showOnly = showOnly;
            Engine.computed = true;
        }
    }

    /** The loaded route file's content; throws when no route is loaded. */
    public static String getRoute(int format, int flags, int timeout) throws GeneralException {
        Engine.checkRunning();
        synchronized (Engine.class) {
            if (Engine.route == null) throw new GeneralException(GeneralException.NOT_FOUND, "No computed route");
            if (Engine.routeFile != null) return new String(Engine.files.get(Engine.routeFile), StandardCharsets.UTF_8);
            JSONArray points = new JSONArray();
            try {
                for (int[] p : Engine.route) points.put(new JSONObject().put("lat", p[0]).put("lon", p[1]));
                return new JSONObject().put("guidePoints", points).toString();
            } catch (JSONException e) {
                throw new GeneralException(GeneralException.FUNCTION_FAILED, e.getMessage());
            }
        }
    }

    /** The last fix the app passed to the engine, or null without one. */
    public static GpsPosition getActualGpsPosition(boolean lastValid, int timeout) throws GeneralException {
        Engine.checkRunning();
        return Engine.lastFix();
    }

    /**
     * {"currentIndex": guide point aimed at, "projectionToRoute": {lat, lon}} of the loaded route, or "" without one.
     * The projection is out of range (2147483647) while the position is unknown. A route computed since the last call is
     * announced (1105) here, as the engine's loop (stubs/native/aura.c) calls this each second.
     */
    public static String getRouteStatus(int timeout) throws GeneralException {
        Engine.checkRunning();
        GpsPosition fix = Engine.lastFix();
        boolean finishedNow = false, computedNow;
        int index;
        long lat = Integer.MAX_VALUE, lon = Integer.MAX_VALUE;
        synchronized (Engine.class) {
            List<int[]> route = Engine.route;
            if (route == null) return "";
            computedNow = Engine.computed;
            Engine.computed = false;
            index = Engine.index;
            if (fix != null && !Engine.showOnly) {
                double best = Double.MAX_VALUE;
                // Segments from the one ending at the current target on: progress only moves forward.
                for (int i = Math.max(0, index - 1); i < route.size(); i++) {
                    int[] a = route.get(i), b = route.get(Math.min(i + 1, route.size() - 1));
                    double[] p = project(fix.getLatitude(), fix.getLongitude(), a, b);
                    double d = Engine.meters(fix.getLatitude(), fix.getLongitude(), p[0], p[1]);
                    if (d < best) {
                        best = d;
                        lat = Math.round(p[0]);
                        lon = Math.round(p[1]);
                        index = Math.min(i + 1, route.size() - 1);
                    }
                }
                Engine.index = index;
                int[] end = route.get(route.size() - 1);
                if (!Engine.finished && index == route.size() - 1
                        && Engine.meters(fix.getLatitude(), fix.getLongitude(), end[0], end[1]) < FINISH_METERS) {
                    Engine.finished = finishedNow = true;
                }
            }
        }
        if (computedNow) Engine.fire(1105, null);
        if (finishedNow) Engine.fire(1103, null);
        try {
            return new JSONObject().put("currentIndex", index)
                    .put("projectionToRoute", new JSONObject().put("lat", lat).put("lon", lon)).toString();
        } catch (JSONException e) {
            throw new GeneralException(GeneralException.FUNCTION_FAILED, e.getMessage());
        }
    }

    /** Projection of point (lat, lon) on segment a-b, in a plane scaled by the cosine of the latitude. */
    private static double[] project(double lat, double lon, int[] a, int[] b) {
        double k = Math.cos(Math.toRadians(lat / Engine.COEF));
        double ax = a[1] * k, ay = a[0], bx = b[1] * k, by = b[0], px = lon * k;
        double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (lat - ay) * dy) / len));
        return new double[]{ay + t * dy, (ax + t * dx) / k};
    }
}
