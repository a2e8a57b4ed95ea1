// Stand-in for the navigation SDK's com.brilabex.sdk.api.model.PoiCategory (engine library not available).
package com.brilabex.sdk.api.model;

/** A POI category: its name, and the warning given when approaching its POIs (distance in meters, sound file). */
public class PoiCategory {
    private final String name;
    private final String displayName;
    private final int warningDistance;
    private final boolean visualOnly;
    private final String sound;

    public PoiCategory(int warningDistance, boolean visualOnly, String name, String sound) {
        this.name = name;
        this.displayName = name;
        this.warningDistance = warningDistance;
        this.visualOnly = visualOnly;
        this.sound = sound;
    }

    public PoiCategory(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
        this.warningDistance = 0;
        this.visualOnly = true;
        this.sound = null;
    }

    public String getName() { return name; }
    public String getDisplayName() { return displayName; }
    public int getWarningDistance() { return warningDistance; }
    public boolean isVisualOnly() { return visualOnly; }
    public String getSound() { return sound; }
}
