// Stand-in for the navigation SDK's com.brilabex.sdk.api.ApiMaps (engine library not available). Draws nothing:
// it keeps the shown area and the loaded GeoJSON layers.
package com.brilabex.sdk.api;

import com.brilabex.sdk.api.exception.GeneralException;
import com.brilabex.sdk.api.exception.InvalidLocationException;
import com.brilabex.sdk.api.model.Position;
import com.brilabex.sdk.api.model.Rectangle;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiMaps {
    private ApiMaps() {}

    public static void showCoordinatesOnMap(Position position, int zoom, int timeout) throws GeneralException {
        Engine.checkRunning();
        if (position == null || !position.isValid())
            throw new InvalidLocationException(GeneralException.INVALID_ARGUMENT, "Invalid position " + position);
        synchronized (Engine.class) {
            Engine.viewCenter = position;
            Engine.viewZoom = zoom;
            Engine.viewArea = null;
        }
    }

    public static void showRectangleOnMap(Rectangle rectangle, int timeout) throws GeneralException {
        Engine.checkRunning();
        if (rectangle == null || !rectangle.getCenter().isValid())
            throw new InvalidLocationException(GeneralException.INVALID_ARGUMENT, "Invalid rectangle");
        synchronized (Engine.class) {
            Engine.viewArea = rectangle;
            Engine.viewCenter = rectangle.getCenter();
        }
    }

    /** Loads a GeoJSON layer under id, replacing the one already there. */
    public static void loadGeoFile(String id, String geoJson, int timeout) throws GeneralException {
        Engine.checkRunning();
        try {
            new JSONObject(geoJson);
        } catch (JSONException | NullPointerException e) {
            throw new GeneralException(GeneralException.INVALID_ARGUMENT, "Invalid GeoJSON for " + id);
        }
        synchronized (Engine.class) {
            Engine.geoFiles.put(id, geoJson);
        }
    }

    public static void unloadGeoFile(String id, int timeout) throws GeneralException {
        Engine.checkRunning();
        synchronized (Engine.class) {
            Engine.geoFiles.remove(id);
        }
    }

    public static void unloadGeoFiles(int timeout) throws GeneralException {
        Engine.checkRunning();
        synchronized (Engine.class) {
            Engine.geoFiles.clear();
        }
    }
}
