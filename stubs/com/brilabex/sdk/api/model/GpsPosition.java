// Stand-in for the navigation SDK's com.brilabex.sdk.api.model.GpsPosition (engine library not available).
package com.brilabex.sdk.api.model;

/** A GPS fix: latitude and longitude in degrees times 100000, course in degrees, speed in km/h. */
public class GpsPosition {
    private final int latitude;
    private final int longitude;
    private final double course;
    private final double speed;
    private final long time;

    public GpsPosition(int latitude, int longitude, double course, double speed, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.course = course;
        this.speed = speed;
        this.time = time;
    }

    public int getLatitude() { return latitude; }
    public int getLongitude() { return longitude; }
    public double getCourse() { return course; }
    public double getSpeed() { return speed; }
    public long getTime() { return time; }
}
