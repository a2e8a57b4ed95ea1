// Stand-in for the navigation SDK's com.brilabex.sdk.api.model.Options (engine library not available).
package com.brilabex.sdk.api.model;

/** Application options: language file, itinerary editing, and truck attributes (-1 leaves a value unset). */
public class Options {
    private String language;
    public int bAllowItineraryEdit = -1;
    public int bUseTruckAtt = -1;
    public int nTruckMaxSpeed = -1;
    public int nTruckHeight = -1;
    public int nTruckWidth = -1;
    public int nTruckLenght = -1;
    public int nTruckWeightTotal = -1;
    public int nTruckWeightAxle = -1;

    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
}
