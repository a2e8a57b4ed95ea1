// Stand-in for the navigation SDK's com.brilabex.sdk.api.ApiItinerary (engine library not available): distances
// are great-circle ones and durations assume 50 km/h, as no road network can be had.
package com.brilabex.sdk.api;

import com.brilabex.sdk.api.exception.GeneralException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiItinerary {
    private static final double SPEED_MPS = 50 / 3.6;

    private ApiItinerary() {}

    /**
     * Takes {"origins": [{lat, lon}...], "destinations": [...]} in degrees and returns
     * {"distanceMatrix": [{origin, destination, result, duration (s), distance (m)}...]}.
     */
    public static String calculateRoute(String request, int timeout) throws GeneralException {
        Engine.checkRunning();
        try {
            JSONObject in = new JSONObject(request);
            JSONArray origins = in.getJSONArray("origins"), destinations = in.getJSONArray("destinations");
            JSONArray matrix = new JSONArray();
            for (int o = 0; o < origins.length(); o++) {
                JSONObject a = origins.getJSONObject(o);
                for (int d = 0; d < destinations.length(); d++) {
                    JSONObject b = destinations.getJSONObject(d);
                    double m = Engine.meters(a.getDouble("lat") * Engine.COEF, a.getDouble("lon") * Engine.COEF,
                            b.getDouble("lat") * Engine.COEF, b.getDouble("lon") * Engine.COEF);
                    matrix.put(new JSONObject().put("origin", o).put("destination", d).put("result", 0)
                            .put("duration", (int) Math.round(m / SPEED_MPS)).put("distance", (int) Math.round(m)));
                }
            }
            return new JSONObject().put("distanceMatrix", matrix).toString();
        } catch (JSONException | NullPointerException e) {
            throw new GeneralException(GeneralException.INVALID_ARGUMENT, "Invalid route request: " + e.getMessage());
        }
    }
}
