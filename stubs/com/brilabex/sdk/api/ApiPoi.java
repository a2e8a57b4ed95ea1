// Stand-in for the navigation SDK's com.brilabex.sdk.api.ApiPoi (engine library not available). Draws nothing:
// it keeps the POI categories (icon, warning, visibility) and the user POIs.
package com.brilabex.sdk.api;

import com.brilabex.sdk.api.exception.GeneralException;
import com.brilabex.sdk.api.model.Poi;
import com.brilabex.sdk.api.model.PoiCategory;

import java.util.ArrayList;
import java.util.List;

public class ApiPoi {
    private ApiPoi() {}

    /** Adds a user POI and returns its name. */
    public static String addPoi(Poi poi, int timeout) throws GeneralException {
        Engine.checkRunning();
        if (poi == null) throw new GeneralException(GeneralException.INVALID_ARGUMENT, "No POI");
        synchronized (Engine.class) {
            if (!Engine.pois.contains(poi)) Engine.pois.add(poi);
        }
        return poi.getName();
    }

    /** Removes a user POI and returns its name. */
    public static String deletePoi(Poi poi, int timeout) throws GeneralException {
        Engine.checkRunning();
        synchronized (Engine.class) {
            if (poi == null || !Engine.pois.remove(poi))
                throw new GeneralException(GeneralException.NOT_FOUND, "No such POI " + poi);
        }
        return poi.getName();
    }

    /** Adds (or replaces) a category drawn with the icon file imported at iconPath. */
    public static void addPoiCategory(String category, String iconPath, String isoCode, int timeout) throws GeneralException {
        Engine.checkRunning();
        synchronized (Engine.class) {
            if (category == null || iconPath == null || !Engine.files.containsKey(iconPath))
                throw new GeneralException(GeneralException.INVALID_ARGUMENT, "No icon " + iconPath + " for " + category);
            Engine.categories.put(category, new PoiCategory(category, category));
            Engine.categoryIcons.put(category, iconPath);
            Engine.categoryVisible.put(category, true);
        }
    }

    /** Deletes a category with its POIs. */
    public static void deletePoiCategory(String category, String isoCode, int timeout) throws GeneralException {
        Engine.checkRunning();
        synchronized (Engine.class) {
            if (Engine.categories.remove(category) == null)
                throw new GeneralException(GeneralException.NOT_FOUND, "No category " + category);
            Engine.categoryIcons.remove(category);
            Engine.categoryVisible.remove(category);
            Engine.pois.removeIf(p -> category.equals(p.getCategory()));
        }
    }

    /** Sets the warning (distance, sound) of the category named in the given one. */
    public static void setPoiWarning(PoiCategory warning, int timeout) throws GeneralException {
        Engine.checkRunning();
        synchronized (Engine.class) {
            if (warning == null || !Engine.categories.containsKey(warning.getName()))
                throw new GeneralException(GeneralException.NOT_FOUND, "No category for warning");
            Engine.categories.put(warning.getName(), warning);
        }
    }

    public static void makeUserPoiVisible(int maxZoom, String category, boolean visible, int timeout) throws GeneralException {
        Engine.checkRunning();
        synchronized (Engine.class) {
            if (!Engine.categories.containsKey(category))
                throw new GeneralException(GeneralException.NOT_FOUND, "No category " + category);
            Engine.categoryVisible.put(category, visible);
        }
    }

    public static List<PoiCategory> getPoiCategoryList(int timeout) throws GeneralException {
        Engine.checkRunning();
        synchronized (Engine.class) {
            return new ArrayList<>(Engine.categories.values());
        }
    }
}
